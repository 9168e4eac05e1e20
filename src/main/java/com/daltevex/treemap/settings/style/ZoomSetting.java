package com.daltevex.treemap.settings.style;

import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.view.TreeMapView;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * The {@code ZoomSetting} interface defines how the {@link TreeMapView} paints its nodes.
 */
public interface ZoomSetting {
    int getDepth(TreeMapModel model);

    void paint(Graphics2D g, TreeMapView treeMapView, Object node, int depth, Rectangle bounds, Shape shape);

    void paintLevel(Graphics2D g2d, TreeMapView treeMapView, Object node, int level, int maxDepth, Rectangle bounds, Shape shape);

    void paintLabels(Graphics2D g, TreeMapView treeMapView, Object node, int depth, int maxDepth, Rectangle bounds, Shape shape);

    /**
     * FlatStyle uses this for leaf borders and skips nodes one pixel wide or high.
     */
    void paintOutline(Graphics2D g, TreeMapView treeMapView, Object node, int depth, Rectangle bounds, Shape shape);

    /**
     * Returns the children for a given node.
     */
    Iterable getChildren(TreeMapView treeMap, Object root, int depth);

    /**
     * FlatStyle fills the returned shape at depth 1 and bevels the band between it and shape,
     * casting both to Rectangle.
     */
    Shape getInnerShape(TreeMapView treeMapView, TreeMapModel treeMapModel, Object node, Shape shape);

    /**
     * Returns the bounds of the root node for the given view dimension.
     */
    Rectangle computeBounds(TreeMapView treeMapView, Dimension viewDimension);
}
