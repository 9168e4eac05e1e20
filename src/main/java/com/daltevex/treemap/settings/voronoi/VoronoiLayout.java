/*
 * Lays out a parent's child items as weighted Voronoi regions over a shape. layout turns each
 * item's weight into a share of the total, drops items with no positive share, and hands the rest
 * to computeVoronoi. That method seeds random sites, then repeats rounds: give each pixel to the
 * site with the smallest weighted distance, measure each region's pixel share, move sites to their
 * centroids, then rescale and adjust weights. It stops once every error is under tolerance after
 * at least minIterations rounds, or at maxIterations, and the resulting grid is traced into
 * polygons. The Random instance and startTime persist across calls, so later layouts continue the
 * same random sequence and the printed time is measured from the first call.
 */
package com.daltevex.treemap.settings.voronoi;

import com.daltevex.treemap.compute.MutableCellData;
import com.daltevex.treemap.settings.layout.AbstractLayout;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoronoiLayout extends AbstractLayout {
    private long startTime = 0;
    private final double tolerance;
    private final double minWeight;
    private final int minIterations;
    private final int maxIterations;
    /**
     * Largest absolute area error seen across all rounds of the current computeVoronoi call, reset
     * at its start.
     */
    private double maxError = 0;
    private final Random random;
    private boolean firstCall = true;

    public VoronoiLayout(double tolerance, double minWeight, int minIterations, int maxIterations, int seed) {
        this.tolerance = tolerance;
        this.minWeight = minWeight;
        this.minIterations = minIterations;
        this.maxIterations = maxIterations;
        this.random = new Random(seed);
    }

    @Override
    public void layout(Shape bounds, MutableCellData parent, MutableCellData[] items, double totalWeight) {
        VoronoiSite[] regions = new VoronoiSite[items.length];
        int count = 0;

        for (MutableCellData item : items) {
            // Share of the total: weights 1, 1 and 2 give 0.25, 0.25 and 0.5. A zero or negative
            // share gets no site, which also keeps desiredArea non-zero for the division in
            // adjustWeight.
            double desiredArea = item.getWeight() / totalWeight;
            if (desiredArea > 0) {
                regions[count] = new VoronoiSite(desiredArea, item);
                count++;
            }
        }

        if (count == 0) {
            return;
        }
        // Trim the array so no null slots reach computeVoronoi or renderPolygons.
        if (count < items.length) {
            VoronoiSite[] newRegions = new VoronoiSite[count];
            System.arraycopy(regions, 0, newRegions, 0, count);
            regions = newRegions;
        }

        CellGrid cellGrid = computeVoronoi(bounds, regions);
        RegionPolygons.renderPolygons(regions, cellGrid, bounds);
    }

    public CellGrid computeVoronoi(Shape bounds, VoronoiSite[] regions) {
        Rectangle rect = bounds.getBounds();
        // Only the first call sets startTime, so each later printed time includes all earlier
        // calls.
        if (firstCall) {
            startTime = System.currentTimeMillis();
            firstCall = false;
        }

        this.maxError = 0.0;
        // One grid serves every round; pixels outside the shape are never assigned and stay null.
        CellGrid cellGrid = new CellGrid(rect);

        double availableArea;
        // Area comes from the shape's own geometry. For an ellipse it is π·w·h/4, so 100 × 50
        // gives about 3927. Shapes other than rectangles, Ellipse2D and Polygon make this return
        // null.
        if (bounds instanceof Rectangle2D) {
            availableArea = bounds.getBounds2D().getWidth() * bounds.getBounds2D().getHeight();
        } else if (bounds instanceof Ellipse2D) {
            availableArea = Math.PI * rect.getWidth() * rect.getHeight() /4;
        } else {
            if (!(bounds instanceof Polygon)) {
                return null;
            }

            availableArea = polygonArea((Polygon) bounds);
        }

        // Sites are spread before weights matter; every site starts with weight 1 from its
        // constructor.
        placeSites(regions, bounds, availableArea);

        for (int i = 0; i < regions.length; i++) {
            // Indices are 1-based, in array order.
            regions[i].setIndex(i + 1);
        }

        int iteration = 0;

        boolean stable;
        do {
            System.out.println("Iteration: " + iteration);
            assignCells(cellGrid, regions, bounds);
            stable = true;
            for (VoronoiSite region : regions) {
                // Pixel count over geometric area: 1250 pixels in a 100 × 50 rectangle (5000)
                // gives 0.25.
                double ratio = region.getPixelCount() / availableArea;
                region.setAreaRatio(ratio);

                double desiredArea = region.getDesiredArea();
                double error = ratio - desiredArea;
                double absError = Math.abs(error);
                region.setError(absError);
                // One region at or above tolerance marks the whole round unstable.
                if (absError >= tolerance) {
                    stable = false;
                }

                if (absError > this.maxError) {
                    this.maxError = absError;
                }

                System.out.println(String.format(
                        "DesiredArea: %.3f CurrentArea: %.3f Error: %.3f Weight: %.3f",
                        desiredArea, ratio, error,  region.getWeight()));
            }

            System.out.println("Stable: " + stable + "\n");
            // Centroid moves and weight changes happen even in the round that ends the loop, but
            // the returned grid reflects the assignment made before them.
            normalizeAreas(regions);
            for (VoronoiSite region : regions) {
                adjustWeight(region);
            }

            ++iteration;
        } while ((!stable || iteration < minIterations) && iteration < maxIterations);

        if (iteration >= maxIterations) {
            System.out.println("Iteration maximum reached: " + iteration + " Maximum Error: " + this.maxError);
        }

        long endTime = System.currentTimeMillis();
        System.out.println(String.format("Time: %.3f seconds", (endTime - startTime) / 1000d));

        return cellGrid;
    }

    private void adjustWeight(VoronoiSite region) {
        double weight = region.getWeight();
        // Lift a weight too close to zero to ±minWeight so the relative update below can still
        // move it. A weight of exactly 0 stays 0, because signum(0) is 0.
        if (Math.abs(weight) < minWeight) {
            weight = Math.signum(weight) * minWeight;
        }

        double desiredArea = region.getDesiredArea();
        double ratio = region.getAreaRatio();
        // Step proportional to the relative area error: weight 10, desired 0.25, actual 0.2 gives
        // 10 + 10·0.05/0.25 = 12; actual 0.3 gives 8.
        region.setWeight(weight + Math.abs(weight) * (desiredArea - ratio) / desiredArea);
    }

    // Additively weighted distance from the region's site to the pixel
    private double cellDistance(VoronoiSite region, int x, int y) {
        Point pt = region.getCentroid();
        double dx = pt.x - x;
        double dy = pt.y - y;
        // A larger weight shrinks the distance and pulls in more pixels: a site at (0, 0) with
        // weight 5 is at distance 0 from pixel (3, 4).
        return Math.sqrt(dx * dx + dy * dy) - region.getWeight();
    }

    private void assignCells(CellGrid cellGrid, VoronoiSite[] regions, Shape bounds) {
        for (VoronoiSite site : regions) {
            // Clear last round's pixel counts and sums before recounting.
            site.reset();
        }

        Rectangle rect = bounds.getBounds();

        for (int x = rect.x; x < rect.x + rect.width; x++) {
            for (int y = rect.y; y < rect.y + rect.height; y++) {
                // Only integer pixel positions the shape contains are assigned, so the counts
                // approximate the shape's area.
                if (!bounds.contains(x, y)) {
                    continue;
                }

                VoronoiSite region = regions[0];
                double minDistance = this.cellDistance(region, x, y);

                if (regions.length > 1) {
                    for (int i = 1; i < regions.length; i++) {
                        VoronoiSite candidateRegion = regions[i];
                        double distance = this.cellDistance(candidateRegion, x, y);
                        // Strict less-than keeps the earlier region on ties, so the lowest-indexed
                        // site wins equal distances.
                        if (distance < minDistance) {
                            region = candidateRegion;
                            minDistance = distance;
                        }
                    }
                }

                cellGrid.setCell(x, y, region, minDistance);
                region.addPixel(x, y);
            }
        }
    }

    private void normalizeAreas(VoronoiSite[] regions) {
        for (VoronoiSite region : regions) {
            // Move each site to the mean of its pixels. A site with no pixels keeps its position,
            // since its centroid would divide by zero.
            if (region.getPixelCount() > 0) {
                Point centroid = region.computeCentroid();
                region.setCentroidFrom(centroid);
            }
        }

        // Find the smallest ratio of squared site distance to summed weight over all site pairs;
        // with one site there are no pairs and nothing is scaled.
        double scaleFactor = Double.MAX_VALUE;
        for (int i = 0; i < regions.length; i++) {
            for (int j = i + 1; j < regions.length; j++) {
                Point c1 = regions[i].getCentroid();
                Point c2 = regions[j].getCentroid();
                double weightSum = regions[i].getWeight() + regions[j].getWeight();
                double factor = c1.squaredDistanceTo(c2) / weightSum;
                // Non-positive ratios, from coincident sites or a weight sum that is zero or
                // negative, are ignored.
                if ((0.0D < factor) && (factor < scaleFactor)) {
                    scaleFactor = factor;
                }
            }
        }

        // Scale all weights by the same factor when any pair's weights exceed their squared
        // distance: sites 10 apart (100) with weights 60 and 60 (120) give 0.833.
        if (scaleFactor < 1.0D) {
            for (VoronoiSite region : regions) {
                region.weight *= scaleFactor;
            }
        }

    }

    /**
     * Each site gets random points from the bounding box, up to about maxTries tries. A point is
     * accepted when it is inside the shape and not closer than the minimum distance to an earlier
     * site. If no try is accepted, the last point is used anyway.
     */
    private void placeSites(VoronoiSite[] regions, Shape bounds, double availableArea) {
        int maxTries = 10000;

        // Minimum spacing is half the side of a square with an even share of the area: 10000 over
        // 4 sites is 2500, side 50, spacing 25, squared 625, truncated to int.
        double regionArea = availableArea / regions.length;
        Rectangle boundsRect = bounds.getBounds();
        List placements = new ArrayList();
        int minDistanceSquare = (int) Math.pow( (Math.sqrt(regionArea) / 2.0D), 2.0D);

        for (VoronoiSite region : regions) {
            boolean bFound = false;
            int iterations = 0;
            int x;
            int y;
            // Random placement, rejecting points outside the shape or too close to an earlier site
            do {
                x = (int)(this.random.nextDouble() * boundsRect.width + boundsRect.x);
                y = (int)(this.random.nextDouble() * boundsRect.height + boundsRect.y);
                // Points outside the shape leave bFound false and simply use up a try.
                if (bounds.contains(x, y)) {
                    boolean tooClose = false;
                    for (Point p : (List<Point>) placements) {
                        double d2 = p.squaredDistanceToPixel(x, y);
                        if (d2 < minDistanceSquare) {
                            tooClose = true;
                            break;
                        }
                    }
                    bFound = !tooClose;
                }
            } while(iterations++ < maxTries && !bFound);

            // The counter reaches maxTries only when the search ran to the limit, so the message
            // marks a site placed at its last tried point.
            if (iterations >= maxTries) {
                System.out.println("too many iterations per cell ");
            }

            // The site's centroid field doubles as its position until normalizeAreas replaces it
            // with the pixel mean.
            region.setCentroid(x, y);
            placements.add(new Point(x, y));
        }

    }

    private double polygonArea(Polygon poly) {
        double area = 0.0D;

        // Shoelace formula; j wraps to 0 so the last vertex pairs with the first.
        for (int i = 0; i < poly.npoints; ++i) {
            int j = i + 1;
            if (j == poly.npoints) {
                j = 0;
            }

            // For the square (0,0), (10,0), (10,10), (0,10) the terms are 0, 100, 100, 0, so the
            // sum is 200 and the area 100.
            area += poly.xpoints[i] * poly.ypoints[j] - poly.xpoints[j] * poly.ypoints[i];
        }

        // The absolute value makes the result the same for clockwise and counter-clockwise vertex
        // order.
        return Math.abs(area / 2.0D);
    }

    @Override
    public String toString() {
        return "Voronoi";
    }
}
