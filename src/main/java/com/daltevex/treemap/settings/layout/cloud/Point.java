/*
 * A Vector with constructors taking nothing, two coordinates, or another Point.
 */
package com.daltevex.treemap.settings.layout.cloud;

public class Point extends Vector {

    public Point() {
        super();
    }
    
    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point that) {
        super(that);
    }
}
