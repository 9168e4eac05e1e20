/*
 * Paints tree map nodes in a flat style with a bevel on depth-1 nodes. At depth 0, containers are
 * filled with the background, or with a light blue when filtered, and leaves are filled with their
 * model color unless highlighted. At depth 1, non-highlighted rectangular nodes get their inner
 * shape, taken from the inherited getInnerShape, filled with the node color. Darker strips then
 * fill the space down to the outer bottom and right edges. paintOutline then strokes depth-0
 * leaves with the width and border color from the view settings.
 */
package com.daltevex.treemap.settings.style;

import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.view.TreeMapView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

public class FlatStyle extends BaseRenderer {
    /**
     * Fixed light blue used for filtered containers, both as a fill and as an outline.
     */
    private final Color borderColor = new Color(177, 218, 227);
    /**
     * Package-visible switch, true by default, that gates the bevel outlines in paint and the leaf
     * outlines in paintOutline.
     */
    boolean drawBorder = true;

    public void paint(Graphics2D g, TreeMapView treeMapView, Object node, int depth, Rectangle bounds, Shape leaf) {
        TreeMapModel treeMapModel = treeMapView.getModel();

        // Depth 0 nodes that are not leaves are containers; they never use the node's model color.
        if (depth == 0 && !treeMapModel.isLeaf(node)) {
            // Filtered containers: rectangular shapes are filled solid with the border color,
            // other shapes get a background fill plus a border-colored outline.
            if (treeMapModel.getFilterModel().isFiltered(node)) {
                if (leaf instanceof Rectangle2D) {
                    g.setPaint(borderColor);
                    g.fill(leaf);
                } else {
                    // The view settings' background color wins; the component's own background is
                    // used only when that setting is null.
                    Color backgroundColor = treeMapModel.getViewSettings().getBackgroundColor();
                    if (backgroundColor != null) {
                        g.setPaint(backgroundColor);
                    } else {
                        g.setPaint(treeMapView.getBackground());
                    }
                    g.fill(leaf);
                    g.setPaint(borderColor);
                    g.draw(leaf);
                }
            } else {
                Color backgroundColor = treeMapModel.getViewSettings().getBackgroundColor();
                if (backgroundColor != null) {
                    g.setPaint(backgroundColor);
                } else {
                    g.setPaint(treeMapView.getBackground());
                }
                g.fill(leaf);
            }
        } else {
            // Looked up before the switch because both depth 0 and depth 1 use it.
            Color color = treeMapModel.getColor(node);
            switch (depth) {
                case 0:
                    // A highlighted depth-0 leaf is filled with the component background instead
                    // of its color.
                    if (!treeMapModel.getHighlighter().isHighlighted(node)) {
                        g.setPaint(color);
                        g.fill(leaf);
                    } else {
                        g.setPaint(treeMapView.getBackground());
                        g.fill(leaf);
                    }
                    break;
                case 1:
                    // Highlighted depth-1 nodes are left unpainted.
                    if (treeMapModel.getHighlighter().isHighlighted(node)) {
                        //do nothing
                    } else if (leaf instanceof Rectangle2D) {
                        Rectangle rectangle = (Rectangle) leaf;
                        Rectangle innerRectangle = (Rectangle) getInnerShape(treeMapView, treeMapModel, node, leaf);

                        g.setPaint(color);
                        g.fill(innerRectangle);
                        // The bevel needs more than one pixel each way; smaller nodes get only the
                        // inner fill.
                        if (bounds.width > 1 && bounds.height > 1) {
                            // Bottom strip joins the inner bottom edge to the outer one: for outer
                            // (0,0,10,10) and inner (0,0,8,8) the points are (0,8), (0,10),
                            // (10,10), (8,8).
                            Polygon bottom = new Polygon();
                            bottom.addPoint((int) innerRectangle.getMinX(), (int) innerRectangle.getMaxY());
                            bottom.addPoint((int) rectangle.getX(), (int) rectangle.getMaxY());
                            bottom.addPoint((int) rectangle.getMaxX(), (int) rectangle.getMaxY());
                            bottom.addPoint((int) innerRectangle.getMaxX(), (int) innerRectangle.getMaxY());

                            // Right strip with the same example: (8,8), (10,10), (10,0), (8,0).
                            Polygon right = new Polygon();
                            right.addPoint((int) innerRectangle.getMaxX(), (int) innerRectangle.getMaxY());
                            right.addPoint((int) rectangle.getMaxX(), (int) rectangle.getMaxY());
                            right.addPoint((int) rectangle.getMaxX(), (int) rectangle.getMinY());
                            right.addPoint((int) innerRectangle.getMaxX(), (int) innerRectangle.getMinY());

                            // Bottom is darkened once and right twice, so the right strip is the
                            // darkest of the three areas.
                            g.setColor(color.darker());
                            g.fill(bottom);
                            g.setColor(color.darker().darker());
                            g.fill(right);

                            // Outlines the inner rectangle and draws three joins from its
                            // bottom-left, bottom-right and top-right corners to the matching
                            // outer corners.
                            if (drawBorder) {
                                g.setPaint(Color.darkGray);
                                g.draw(innerRectangle);
                                g.drawLine((int) innerRectangle.getMinX(), (int) innerRectangle.getMaxY(), (int) rectangle.getX(), (int) rectangle.getMaxY());
                                g.drawLine((int) innerRectangle.getMaxX(), (int) innerRectangle.getMaxY(), (int) rectangle.getMaxX(), (int) rectangle.getMaxY());
                                g.drawLine((int) innerRectangle.getMaxX(), (int) innerRectangle.getMinY(), (int) rectangle.getMaxX(), (int) rectangle.getMinY());
                            }
                        }
                    }
                    break;
                // Nodes deeper than 1 are not painted by this method.
                default:
                    // do nothing
                    break;
            }
        }
    }

    /**
     * Draws borders only for depth 0 leaves larger than one pixel each way, when drawBorder is set
     * and the leaf is not highlighted.
     */
    public void paintOutline(Graphics2D g, TreeMapView treeMapView, Object node, int depth, Rectangle bounds, Shape shape) {
        if (depth == 0 && bounds.width > 1 && bounds.height > 1) {
            TreeMapModel treeMapModel = treeMapView.getModel();
            if (treeMapModel.isLeaf(node)) {
                if (drawBorder) {
                    if (!treeMapModel.getHighlighter().isHighlighted(node)) {
                        // The previous stroke is restored after drawing so the configured width
                        // does not carry over to later painting on the same Graphics2D.
                        Stroke old = g.getStroke();
                        g.setStroke(new BasicStroke((float) treeMapModel.getViewSettings().getWidthValue()));
                        g.setPaint(treeMapModel.getViewSettings().getBorderColor());
                        g.draw(shape);
                        g.setStroke(old);
                    }
                }
            }
        }
    }

    /**
     * This name is what ZoomOption.getStyleByName matches.
     */
    public String toString() {
        return "Flat";
    }
}
