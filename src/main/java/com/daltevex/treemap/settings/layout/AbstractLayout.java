/*
 * Base for treemap layouts: takes a node's children from model.getDescendants, leaves
 * arrangeChildren empty, and offers a helper that sums node weights. Subclasses supply layout.
 */
package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.CellData;
import com.daltevex.treemap.compute.TreeMapModel;

import java.awt.geom.Rectangle2D;

/**
 * An abstract Layout.
 */
public abstract class AbstractLayout implements PaletteChoice {

    /**
     * Children come from model.getDescendants, and arrangeChildren does nothing unless overridden.
     */
    @Override
    public Iterable getChildren(TreeMapModel model, Object parent) {
        return model.getDescendants(parent);
    }

    @Override
    public void arrangeChildren(Rectangle2D rectangle2D, TreeMapModel model, Object parent) {
    }

    /**
     * Sums getWeight over the inclusive range firstNode..lastNode; when firstNode is greater than
     * lastNode the result is 0.0.
     */
    protected final static double sumAreas(final CellData[] nodes, final int firstNode, final int lastNode) {
        double value = 0.0;
        for (int i = firstNode; i <= lastNode; i++) {
            value += nodes[i].getWeight();
        }
        return value;
    }
}
