package com.daltevex.treemap.settings.layout;

import java.awt.geom.Rectangle2D;

public final class Circle implements Comparable {
    /**
     * center x-coordinate of circle
     */
    public double x;
    /**
     * center y-coordinate of circle
     */
    public double y;
    /**
     * radius
     */
    public double r;

    /**
     * No-args constructor.
     */
    public Circle() {
    }

    /**
     * Construct.
     *
     * @param x circle's center x-coordinate
     * @param y circle's center y-coordinate
     * @param r circle's radius
     */
    public Circle(double x, double y, double r) {
        this.x = x;
        this.y = y;
        this.r = r;
    }

    /**
     * Tell whether the specified circle overlaps this circle.
     *
     * @param c1      the other circle
     * @param epsilon Minimum amount of overlapping to be considered an overlap
     * @return true if the circle overlaps this circle by at least epsilon.
     */
    public boolean overlaps(Circle c1, double epsilon) {
        // Compares squared lengths, so epsilon is in squared units. For unit circles 2 apart, 4 <
        // 4 − epsilon is false, so circles that only touch do not overlap.
        return (x - c1.x) * (x - c1.x) + (y - c1.y) * (y - c1.y) < (r + c1.r) * (r + c1.r) - epsilon;
    }

    /**
     * Return the distance from this circle's center to the edge of the specified circle.
     *
     * @param c1 the other circle
     */
    public double gapTo(Circle c1) {
        // Negative when this center lies inside the other circle.
        return Math.sqrt((x - c1.x) * (x - c1.x) + (y - c1.y) * (y - c1.y)) - c1.r;
    }

    /**
     * Returns a rectangle of the smallest size which contains the circle.
     *
     * @return bounding box
     */
    public Rectangle2D getBounds() {
        return new Rectangle2D.Double(x - r, y - r, 2 * r, 2 * r);
    }

    /**
     * Compare this circle with another. The circle with the larger radius is considered
     * smaller, so that it appears near the top of a list sorted using this comparison.
     *
     * @return -1 if this circle is larger, 0 if they have the same radius,
     * +1 if the other circle is larger
     */
    public int compareRadius(Circle other) {
        // The order is reversed, so sorting ascending puts the largest radius first.
        double difference = r - other.r;
        return (difference < 0 ? 1 : (difference > 0 ? -1 : 0));
    }

    /**
     * Diagnostic string.
     */
    public String toString() {
        return getClass() + "[x:" + x + ",y:" + y + ",r:" + r + "]";
    }

    /**
     * Throws ClassCastException for anything but a Circle. Orders by radius only, so circles of
     * equal radius compare as 0.
     */
    public int compareTo(Object other) {
        return compareRadius((Circle) other);
    }
}
