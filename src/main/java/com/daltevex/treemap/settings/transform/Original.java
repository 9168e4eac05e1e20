/*
 * Identity transform: returns v unchanged and ignores min and max.
 */
package com.daltevex.treemap.settings.transform;

public class Original implements LayoutSetting {
    public double transform(double v, double min, double max) {
        return v;
    }

    public String toString() {
        return "Original";
    }
}
