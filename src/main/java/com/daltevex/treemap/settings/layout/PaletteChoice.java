/*
 * Contract for a treemap layout: getChildren lists the nodes under a node, layout sets shapes for
 * one parent's children, and arrangeChildren reworks a subtree within a rectangle.
 */
package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.MutableCellData;
import com.daltevex.treemap.compute.TreeMapModel;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public interface PaletteChoice {

    Iterable<?> getChildren(TreeMapModel model, Object node);

    void layout(Shape bounds, MutableCellData parent, MutableCellData[] children, double totalWeight);

    void arrangeChildren(Rectangle2D rectangle2D, TreeMapModel model, Object parent);
}
