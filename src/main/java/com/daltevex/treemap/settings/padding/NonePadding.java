/*
 * Padding setting that applies no inset, returning the given rectangle itself, with a border width
 * of zero.
 */
package com.daltevex.treemap.settings.padding;

import java.awt.geom.Rectangle2D;

public class NonePadding implements BorderSetting {

    public Rectangle2D inset(Rectangle2D r2d) {
        return r2d;
    }

    public int getWidth() {
        return 0;
    }

    public String toString() {
        return "None";
    }
}
