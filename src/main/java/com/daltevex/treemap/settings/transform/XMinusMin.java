/*
 * Shifts v down by min: v=5 with min=2 gives 3.
 */
package com.daltevex.treemap.settings.transform;

public class XMinusMin implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return v - min;
    }

    public String toString() {
        return "x - Min";
    }
}
