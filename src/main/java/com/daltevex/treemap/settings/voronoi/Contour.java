/*
 * An immutable closed path of unit steps on the pixel-corner grid, starting at a fixed point. The
 * constructor walks the steps once to find the end point and a length cost in which diagonal steps
 * count less. Equality needs the same start, end and step sequence. ContourTracer builds these,
 * and RegionPolygons replays the steps into polygon vertices.
 */
package com.daltevex.treemap.settings.voronoi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Contour {
    /**
     * Adding this negative amount per diagonal makes one count √2/2 ≈ 0.707 instead of 1, so 4
     * steps with 2 diagonal cost 4 − 0.586 ≈ 3.41.
     */
    private static final double diagonalFactor = Math.sqrt(2.0) / 2.0 - 1.0;
    private final Direction[] segments;
    private final List segmentList;
    private final double cost;

    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;

    private Contour(int startX, int startY, Direction[] segments) {
        this.startX = startX;
        this.startY = startY;
        this.segments = segments.clone();
        this.segmentList = Collections.unmodifiableList(Arrays.asList(segments));
        int x = startX;
        int y = startY;
        int diagonals = 0;

        // A step counts as diagonal only when both dx and dy are non-zero.
        for (Direction dir : segments) {
            x += dir.dx;
            y += dir.dy;
            if (dir.dx != 0 && dir.dy != 0) {
                ++diagonals;
            }
        }

        this.endX = x;
        this.endY = y;
        this.cost = segments.length + diagonals * diagonalFactor;
    }

    public Contour(int startX, int startY, List segmentList) {
        // The list is copied into a new array, so later changes to the caller's list do not reach
        // the contour.
        this(startX, startY, (Direction[])segmentList.toArray(new Direction[segmentList.size()]));
    }

    public List getSegmentList() {
        return this.segmentList;
    }

    public int getStartX() {
        return this.startX;
    }

    public int getStartY() {
        return this.startY;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Contour)) {
            return false;
        } else {
            Contour other = (Contour)o;
            if (this.startX != other.startX) {
                return false;
            } else if (this.startY != other.startY) {
                return false;
            } else if (this.endX != other.endX) {
                return false;
            } else if (this.endY != other.endY) {
                return false;
            } else {
                return Arrays.equals(this.segments, other.segments);
            }
        }
    }

    public int hashCode() {
        // Multiplication binds before XOR, so this is startX ^ (7·startY) ^ the segment hash; the
        // end point is left out because it follows from the start and the steps.
        return this.startX ^ 7 * this.startY ^ Arrays.hashCode(this.segments);
    }

    public String toString() {
        return "X: " + this.startX + ", Y: " + this.startY + ' ' + Arrays.toString(this.segments);
    }
}
