/*
 * Label option "None": both insets are zero, each viewport is handed back unchanged and painting
 * does nothing, so a group's children fill its whole rectangle and no text or header strip is
 * drawn.
 */
package com.daltevex.treemap.settings.label;

import com.daltevex.treemap.compute.TreeElement;
import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.view.TreeMapView;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paints no labels and keeps no room for them.
 */
class NoLabelRenderer implements LabelRenderer {

    public int getTopInset(TreeMapModel model) {
        return 0;
    }

    public int getLeftInset(TreeMapModel model) {
        return 0;
    }

    public Rectangle2D adjust(TreeMapModel model, Rectangle2D viewport, TreeElement branch) {
        // The same object comes back, whereas HeaderLabelRenderer cuts a header strip off the top
        // of a group's viewport.
        return viewport;
    }

    public void paintLabels(Graphics2D g2, Rectangle bounds, Object node, TreeMapView view) {
    }

    /**
     * LabelPlacement.parse matches this name.
     */
    @Override
    public String toString() {
        return "None";
    }
}
