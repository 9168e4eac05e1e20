/*
 * Padding setting that trims 2 pixels from each side, but only for rectangles wider than 5 and at
 * least 5 high; smaller ones come back unchanged.
 */
package com.daltevex.treemap.settings.padding;

import java.awt.geom.Rectangle2D;

public class FixedPadding implements BorderSetting {

    public Rectangle2D inset(Rectangle2D r2d) {
        if (r2d.getWidth() > 5 && r2d.getHeight() >= 5) {
            r2d = new Rectangle2D.Double(r2d.getX() + 2, r2d.getY() + 2, r2d.getWidth() - 4, r2d.getHeight() - 4);
        }
        return r2d;
    }

    public int getWidth() {
        return 2;
    }

    public String toString() {
        return "Fixed";
    }
}
