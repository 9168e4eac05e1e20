package com.daltevex.treemap.settings.padding;

import java.awt.geom.Rectangle2D;

/**
 * Shrinks a cell's bounds to leave padding. An implementation may return the argument itself
 * instead of a new rectangle.
 */
public interface BorderSetting {

    Rectangle2D inset(Rectangle2D bounds);

    /**
     * The width of the border left around nested cells, in pixels.
     */
    int getWidth();
}
