/*
 * Holds x and y in public fields; the copy constructor takes the other vector's values, so later
 * sets on either one stay separate.
 */
package com.daltevex.treemap.settings.layout.cloud;

/**
 * A mutable pair of coordinates.
 */
public class Vector {
    public double x;
    public double y;

    public Vector() {
    }

    public Vector(Vector that) {
        this.x = that.x;
        this.y = that.y;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
