/*
 * Maps v to its absolute value, ignoring min and max; -3 gives 3.
 */
package com.daltevex.treemap.settings.transform;

public class AbsoluteValue implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return Math.abs(v);
    }

    public String toString() {
        return "Absolute value";
    }
}
