/*
 * Maps v to its natural log; 0 gives negative infinity, negatives NaN.
 */
package com.daltevex.treemap.settings.transform;

public class Log implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return Math.log(v);
    }

    public String toString() {
        return "Log";
    }
}
