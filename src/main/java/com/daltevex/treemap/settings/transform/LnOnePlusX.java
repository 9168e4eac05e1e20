/*
 * Maps v to the natural log of 1+v, ignoring the range; 0 gives 0.
 */
package com.daltevex.treemap.settings.transform;

public class LnOnePlusX implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return Math.log1p(v);
    }

    public String toString() {
        return "Ln(1+x)";
    }
}
