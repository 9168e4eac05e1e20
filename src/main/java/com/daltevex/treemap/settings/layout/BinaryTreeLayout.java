/*
 * Splits a rectangle recursively between the children in their given array order. Each step splits
 * the index range at its middle and divides the current bounds by the first half's share of the
 * weight. The cut switches between vertical and horizontal at each level, and each single child
 * gets whatever rectangle is left.
 */
package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.MutableCellData;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Creates a regular binary partition treemap from a tree.
 */
public class BinaryTreeLayout extends AbstractLayout {

    /**
     * true for horizontal orientation
     */
    private final boolean horizontal;

    /**
     * Creates a new BinaryTreeLayout.
     */
    public BinaryTreeLayout() {
        this(true);
    }

    /**
     * Creates a new BinaryTreeLayout.
     *
     * @param horizontal true for horizontal orientation
     */
    public BinaryTreeLayout(final boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public void layout(final Shape parentShape, final MutableCellData parentNode, final MutableCellData[] children, final double totalWeight) {
        Rectangle2D bounds = parentShape.getBounds2D();
        // The children must not be empty, because with none last is -1 and subdivide reads
        // children[0].
        subdivide(children, 0, children.length - 1, bounds, horizontal);
    }

    void subdivide(final MutableCellData[] children, final int first, final int last, final Rectangle2D bounds, final boolean horizontal) {
        if (first < last) {
            double sum = sumAreas(children, first, last);
            // Splits by position, not by weight: for first 0 and last 4 the midpoint is 2, so
            // indices 0..2 go to r1 and 3..4 go to r2.
            int midpoint = (first + last) / 2;
            // For weights {1, 1, 2} the sum is 4 and indices 0..1 weigh 2, so share is 0.5; if the
            // weights sum to 0, share is NaN.
            double share = sumAreas(children, first, midpoint) / sum;

            Rectangle2D.Double r1, r2;
            double x = bounds.getX();
            double y = bounds.getY();
            double w0 = bounds.getWidth();
            double h0 = bounds.getHeight();

            // When horizontal, the width is cut so the two parts sit side by side; otherwise the
            // height is cut so they are stacked.
            if (horizontal) {
                r1 = new Rectangle2D.Double(x, y, w0 * share, h0);
                r2 = new Rectangle2D.Double(x + w0 * share, y, w0 * (1.0 - share), h0);
            } else {
                r1 = new Rectangle2D.Double(x, y, w0, h0 * share);
                r2 = new Rectangle2D.Double(x, y + h0 * share, w0, h0 * (1.0 - share));
            }
            // Flipping the orientation on each recursive call makes the cuts alternate direction
            // at each depth.
            subdivide(children, first, midpoint, r1, !horizontal);
            subdivide(children, midpoint + 1, last, r2, !horizontal);
        } else {
            // A single child takes the whole remaining rectangle, whatever its own weight.
            children[first].setShape(bounds);
        }
    }

    /**
     * This name is also the toString result, which PaletteOption.findByName matches.
     */
    String getName() {
        return "Binary Tree";
    }


    @Override
    public String toString() {
        return getName();
    }
}
