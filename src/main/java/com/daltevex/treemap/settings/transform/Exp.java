/*
 * Maps v to e raised to v; min and max are ignored.
 */
package com.daltevex.treemap.settings.transform;

public class Exp implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return Math.exp(v);
    }

    public String toString() {
        return "Exp";
    }
}
