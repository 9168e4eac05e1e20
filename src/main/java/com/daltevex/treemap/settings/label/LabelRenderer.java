package com.daltevex.treemap.settings.label;

import com.daltevex.treemap.compute.TreeElement;
import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.view.TreeMapView;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Places and paints the labels of the cells and the headers of the groups.
 */
public interface LabelRenderer {
    /**
     * Room kept above the root's cells, in units of the nesting border width.
     */
    int getTopInset(TreeMapModel model);

    /**
     * Room kept left of the root's cells, in units of the nesting border width.
     */
    int getLeftInset(TreeMapModel model);

    /**
     * Returns the part of a group's viewport left for its children once its header is placed.
     */
    Rectangle2D adjust(TreeMapModel model, Rectangle2D viewport, TreeElement branch);

    /**
     * bounds are the node's screen bounds. An implementation may return without painting when
     * there is no text or no room.
     */
    void paintLabels(Graphics2D g2, Rectangle bounds, Object node, TreeMapView view);
}
