/*
 * A mutable 2D point with double coordinates, used for site centres and centroids, with
 * squared-distance helpers.
 */
package com.daltevex.treemap.settings.voronoi;

public class Point {
    public double x;
    public double y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void copyFrom(Point other) {
        this.x = other.x;
        this.y = other.y;
    }

    public double squaredDistanceTo(Point other) {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        return dx * dx + dy * dy;
    }

    /**
     * Takes pixel ints directly, and the squared form skips the square root when only comparing.
     */
    public double squaredDistanceToPixel(int px, int py) {
        double dx = this.x - px;
        double dy = this.y - py;
        return dx * dx + dy * dy;
    }
}
