/*
 * Maps v to max minus v, so the maximum maps to zero.
 */
package com.daltevex.treemap.settings.transform;

public class MaxMinusX implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return max - v;
    }

    public String toString() {
        return "Max - x";
    }
}
