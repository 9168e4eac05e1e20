/*
 * Lays out children as a squarified treemap. Weights are scaled to areas, and rows are filled
 * along the shorter side of the remaining area one child at a time. A row stops growing when
 * adding the next child would make its worst aspect ratio worse. Each finished row gets its
 * children's rectangles, and the area then shrinks by the row's thickness before the next row
 * starts.
 */
package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.MutableCellData;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class Squarified  extends AbstractLayout {

    public Squarified() {
    }

    public void layout(Shape bounds, MutableCellData group, MutableCellData[] children, double totalWeight) {
        Rectangle2D area = bounds.getBounds2D();
        double totalArea = area.getWidth() * area.getHeight();
        // Converts weight to area; with a 6x4 area and a total weight of 24 the factor is 1.
        double ratioWeightToArea = totalArea / totalWeight;

        int index1 = 0;

        while (index1 < children.length) {

            double currentWeight = 0;
            double bestRatio = Double.POSITIVE_INFINITY;
            double lastWeight = 0;
            // Rows run along the shorter side, so on a wide area a row is a column of thickness
            // lastWeight whose children stack along y.
            boolean horizontal = area.getWidth() > area.getHeight();
            double fixedDimension = horizontal ? area.getHeight() : area.getWidth();
            int i;

            loop:
            for (i = index1; i < children.length; i++) {
                final MutableCellData child = children[i];
                double weight = child.getWeight() * ratioWeightToArea;
                currentWeight += weight;
                lastWeight = currentWeight / fixedDimension;
                double maxRatio = Math.max(
                        aspectRatio(children[index1].getWeight() * ratioWeightToArea, lastWeight),
                        aspectRatio(weight, lastWeight)
                );
                // Since bestRatio starts at infinity, the first child is always kept, so every row
                // holds at least one child and index1 always advances. With a 6x4 area and weights
                // 6, 6, 4, one child gives thickness 1.5 and ratio 2.67. Two children give
                // thickness 3 and ratio 1.5. The third gives thickness 4 and ratio 4, so it is
                // dropped.
                if (maxRatio > bestRatio) {
                    currentWeight -= weight;
                    lastWeight = currentWeight / fixedDimension;
                    // Steps back so that i names the last child kept; running off the array end is
                    // pulled back to the same meaning below.
                    i--;
                    break loop;
                } else {
                    bestRatio = maxRatio;
                }
            }
            if (i == children.length) {
                i--;
            }
            // A row of zero weight has no thickness, so its children get empty rectangles.
            if (currentWeight == 0) {
                lastWeight = 0;
            }

            // layout elements
            double x = area.getX();
            double y = area.getY();
            for (int j = index1; j <= i; j++) {
                final MutableCellData mutableCellData = children[j];
                // Each length is the child's area divided by the row thickness, so the lengths in
                // a row add up to fixedDimension.
                double childLength = lastWeight > 0 ? (mutableCellData.getWeight() * ratioWeightToArea) / lastWeight : 0;

                if (horizontal) {
                    mutableCellData.setShape(new Rectangle2D.Double(x, y, lastWeight, childLength));
                    y += childLength;
                } else {
                    mutableCellData.setShape(new Rectangle2D.Double(x, y, childLength, lastWeight));
                    x += childLength;
                }
            }

            index1 = i + 1;

            // layout subareas
            if (horizontal) {
                // The max with zero keeps rounding error from giving the remaining area a negative
                // size.
                area = new Rectangle2D.Double(
                        area.getX() + lastWeight,
                        area.getY(),
                        Math.max(0, area.getWidth() - lastWeight),
                        area.getHeight()
                );
            } else {
                area = new Rectangle2D.Double(
                        area.getX(),
                        area.getY() + lastWeight,
                        area.getWidth(),
                        Math.max(0, area.getHeight() - lastWeight)
                );
            }
        }
    }

    private static double aspectRatio(double area, double height) {
        double aspectRatio = area / (height * height);
        return aspectRatio < 1 ? 1 / aspectRatio : aspectRatio;
    }

    private static String getName() {
        return "Squarified";
    }

    @Override
    public String toString() {
        return getName();
    }


}
