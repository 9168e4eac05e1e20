package com.daltevex.treemap.settings.transform;

public class Exp10 implements LayoutSetting {
    public double transform(double v, double min, double max) {
        // Computes 10 to the power v: 2 maps to 100 and -2 to 0.01.
        return Math.pow(10, v);
    }

    public String toString() {
        return "Exp10";
    }
}
