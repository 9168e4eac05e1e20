package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.MutableCellData;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Split: the ordered children are cut into two runs of nearly equal weight, the parent is cut
 * along its longer side in the ratio of their weights, and each half is split again until one
 * child is left.
 */
public class AlternativeLayoutFour extends AbstractLayout {

    @Override
    public void layout(final Shape parentShape, final MutableCellData parentNode, final MutableCellData[] children, final double totalWeight) {
        split(children, 0, children.length - 1, parentShape.getBounds2D());
    }

    /**
     * For weights {1,1,2} the runs are {1,1} and {2}: half of the longer side each.
     */
    void split(final MutableCellData[] children, final int first, final int last, final Rectangle2D bounds) {
        // The last remaining child takes the whole rectangle. Children keep their array order, so
        // each run is a contiguous stretch.
        if (first >= last) {
            children[first].setShape(bounds);
            return;
        }
        double sum = sumAreas(children, first, last);
        // The cut goes after the child that brings the first run closest to half the weight.
        int cut = first;
        double run = children[first].getWeight();
        // The condition cut + 1 < last keeps at least one child in the second run, and a tie stops
        // the cut early. For weights {3,1,1,1} the first run is {3}, exactly half.
        while (cut + 1 < last && Math.abs(sum / 2 - (run + children[cut + 1].getWeight())) < Math.abs(sum / 2 - run)) {
            cut++;
            run += children[cut].getWeight();
        }
        // With zero total weight the runs are shared by count, so a run of 2 out of 3 children
        // gets two thirds.
        double share = sum > 0 ? run / sum : (double) (cut - first + 1) / (last - first + 1);
        double x = bounds.getX();
        double y = bounds.getY();
        double w = bounds.getWidth();
        double h = bounds.getHeight();
        // Cutting the longer side keeps the halves closer to square. A square parent is cut along
        // its width.
        if (w >= h) {
            split(children, first, cut, new Rectangle2D.Double(x, y, w * share, h));
            split(children, cut + 1, last, new Rectangle2D.Double(x + w * share, y, w * (1.0 - share), h));
        } else {
            split(children, first, cut, new Rectangle2D.Double(x, y, w, h * share));
            split(children, cut + 1, last, new Rectangle2D.Double(x, y + h * share, w, h * (1.0 - share)));
        }
    }

    /**
     * This string is the name PaletteOption.findByName matches.
     */
    @Override
    public String toString() {
        return "Split";
    }
}
