package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.MutableCellData;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Slice and dice: the children lie side by side, in their given order, along the longer side of
 * the parent, each taking the share of that side that its weight has of the total.
 */
public class AlternativeLayoutOne extends AbstractLayout {

    @Override
    public void layout(final Shape parentShape, final MutableCellData parentNode, final MutableCellData[] children, final double totalWeight) {
        Rectangle2D bounds = parentShape.getBounds2D();
        double sum = sumAreas(children, 0, children.length - 1);
        // A square parent is laid out left to right.
        boolean horizontal = bounds.getWidth() >= bounds.getHeight();
        double offset = 0.0;
        // Each child starts where the previous one ended. Weights 1, 1 and 2 across 400 pixels
        // give widths 100, 100 and 200 at offsets 0, 100 and 200.
        for (MutableCellData child : children) {
            // With no weight at all, every child gets an equal share.
            double share = sum > 0 ? child.getWeight() / sum : 1.0 / children.length;
            if (horizontal) {
                child.setShape(new Rectangle2D.Double(bounds.getX() + offset, bounds.getY(), bounds.getWidth() * share, bounds.getHeight()));
                offset += bounds.getWidth() * share;
            } else {
                child.setShape(new Rectangle2D.Double(bounds.getX(), bounds.getY() + offset, bounds.getWidth(), bounds.getHeight() * share));
                offset += bounds.getHeight() * share;
            }
        }
    }

    /**
     * This string is the name PaletteOption.findByName matches.
     */
    @Override
    public String toString() {
        return "Slice and Dice";
    }
}
