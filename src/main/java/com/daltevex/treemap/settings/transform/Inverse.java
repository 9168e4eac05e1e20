/*
 * Maps v to 1/v, ignoring min and max; zero yields infinity.
 */
package com.daltevex.treemap.settings.transform;

public class Inverse implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return 1 / v;
    }

    public String toString() {
        return "Inverse";
    }
}
