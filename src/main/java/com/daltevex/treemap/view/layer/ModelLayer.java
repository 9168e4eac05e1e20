package com.daltevex.treemap.view.layer;

import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.settings.style.ZoomSetting;
import com.daltevex.treemap.view.TreeMapPanel;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Paints the model's cells through the current rendering style, level by level: at each level the
 * cells first, then their labels; the last level carries the labels.
 */
public class ModelLayer implements Layer {

    public void paint(Graphics2D g2, TreeMapPanel view, Object context) {
        TreeMapModel model = view.getModel();
        // With no model or no displayed root, nothing is painted.
        Object root = model != null ? model.getDisplayedRoot() : null;
        if (root == null) {
            return;
        }
        ZoomSetting style = model.getViewSettings().getRendering();
        // The depth comes from the rendering style, so it can be less than the tree's own depth.
        int maxDepth = style.getDepth(model);
        // A null clip means every visible node is painted.
        Rectangle clip = g2.getClipBounds();
        // All cells and outlines of a level are painted before that level's labels, so no cell of
        // the same level covers a label. Cells of the next level may still cover it.
        for (int level = 0; level < maxDepth; level++) {
            for (Object node : style.getChildren(view, root, level)) {
                Shape shape = getVisibleShape(view, model, node, clip);
                if (shape != null) {
                    style.paint(g2, view, node, level, shape.getBounds(), shape);
                    style.paintOutline(g2, view, node, level, shape.getBounds(), shape);
                }
            }
            for (Object node : style.getChildren(view, root, level)) {
                Shape shape = getVisibleShape(view, model, node, clip);
                if (shape != null) {
                    style.paintLevel(g2, view, node, level, maxDepth, shape.getBounds(), shape);
                    style.paintLabels(g2, view, node, level, maxDepth, shape.getBounds(), shape);
                }
            }
        }
    }

    /**
     * The node's screen shape, or null when it has none or lies outside the clip.
     */
    private static Shape getVisibleShape(TreeMapPanel view, TreeMapModel model, Object node, Rectangle clip) {
        if (!model.isVisible(node)) {
            return null;
        }
        Shape shape = view.getShape(node);
        // Only the clip's bounding box is tested, so a shape outside an irregular clip but inside
        // its box is still painted.
        return clip == null || shape.intersects(clip) ? shape : null;
    }
}
