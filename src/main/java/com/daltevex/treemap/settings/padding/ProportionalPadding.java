/*
 * Padding setting that keeps 95% of width and height, offset by 2.5% at top and left, each
 * truncated to whole pixels; e.g. width 200 gives x+5 and width 190.
 */
package com.daltevex.treemap.settings.padding;

import java.awt.geom.Rectangle2D;

public class ProportionalPadding implements BorderSetting {

    public Rectangle2D inset(Rectangle2D r2d) {
        double x = r2d.getX() + (int) (r2d.getWidth() * 0.025);
        double y = r2d.getY() + (int) (r2d.getHeight() * 0.025);
        double w = (int) (r2d.getWidth() * 0.95);
        double h = (int) (r2d.getHeight() * 0.95);
        return new Rectangle2D.Double(x, y, w, h);
    }

    public int getWidth() {
        return 1;
    }

    public String toString() {
        return "Proportional";
    }
}
