package com.daltevex.treemap.view.layer;

import com.daltevex.treemap.view.TreeMapPanel;

import java.awt.Graphics2D;

/**
 * One coat of paint of a view; the UI paints the background layers, then the foreground layers.
 */
public interface Layer {
    /**
     * Layers paint one after another, so a later layer covers an earlier one.
     */
    void paint(Graphics2D g2, TreeMapPanel view, Object context);
}
