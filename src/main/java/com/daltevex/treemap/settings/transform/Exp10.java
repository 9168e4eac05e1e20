package com.daltevex.treemap.settings.transform;

public class Exp10 implements LayoutSetting {
    public double transform(double v, double min, double max) {
        // Computes v to the tenth power, so 2 and -2 both map to 1024.
        return Math.pow(v, 10);
    }

    public String toString() {
        return "Exp10";
    }
}
