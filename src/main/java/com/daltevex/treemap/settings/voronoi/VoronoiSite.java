/*
 * Holds one item's state during the Voronoi iteration: its target share of the area, its position,
 * its additive weight, and running pixel statistics. assignCells calls reset and then addPixel for
 * every pixel the site wins. normalizeAreas then reads computeCentroid to move the site, and
 * VoronoiLayout updates the weight from areaRatio against desiredArea.
 */
package com.daltevex.treemap.settings.voronoi;

import com.daltevex.treemap.compute.MutableCellData;

public class VoronoiSite {
    private int pixelCount;
    private double desiredArea;
    /**
     * Used as the site's position for distance measurement, not only as the centroid of its
     * pixels.
     */
    private final Point centroid = new Point();
    /**
     * Public because normalizeAreas scales it directly; it starts at 1.0.
     */
    public double weight;
    private double areaRatio;
    /**
     * Pixel coordinate sums are kept as long so that many large coordinates do not overflow before
     * the mean is taken.
     */
    private long sumX = 0;
    private long sumY = 0;
    /**
     * One shared result object: each computeCentroid call overwrites it, so a caller must copy the
     * values (as setCentroidFrom does) before the next call.
     */
    private final Point centroidResult = new Point();
    private int minX = Integer.MAX_VALUE;
    private int maxX = 0;
    private int minY = Integer.MAX_VALUE;
    private int maxY = 0;
    private int index;
    private final MutableCellData item;
    private double error;

    public VoronoiSite(double desiredArea, MutableCellData item) {
        this.desiredArea = desiredArea;
        this.item = item;
        this.weight = 1.0;
    }

    public int getPixelCount() {
        return this.pixelCount;
    }

    public double getDesiredArea() {
        return this.desiredArea;
    }

    public Point getCentroid() {
        return this.centroid;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setCentroid(int x, int y) {
        this.centroid.set(x, y);
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAreaRatio(double areaRatio) {
        this.areaRatio = areaRatio;
    }

    public double getAreaRatio() {
        return this.areaRatio;
    }

    public void addPixel(int x, int y) {
        ++this.pixelCount;
        this.minX = Math.min(x, this.minX);
        this.maxX = Math.max(x, this.maxX);
        this.minY = Math.min(y, this.minY);
        this.maxY = Math.max(y, this.maxY);
        this.sumX += x;
        this.sumY += y;
    }

    public void reset() {
        this.sumX = 0L;
        this.sumY = 0L;
        this.minX = Integer.MAX_VALUE;
        this.maxX = 0;
        this.minY = Integer.MAX_VALUE;
        this.maxY = 0;
        this.pixelCount = 0;
    }

    public Point computeCentroid() {
        // With pixelCount 0 both divisions give NaN; normalizeAreas only calls this for sites with
        // pixels.
        this.centroidResult.x = (double)this.sumX / (double)this.pixelCount;
        this.centroidResult.y = (double)this.sumY / (double)this.pixelCount;
        return this.centroidResult;
    }

    public void setCentroidFrom(Point point) {
        // Copies the values, so the shared centroidResult can be reused without moving the site.
        this.centroid.copyFrom(point);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MutableCellData getItem() {
        return this.item;
    }

    public void setError(double error) {
        this.error = error;
    }
}
