package com.daltevex.treemap.settings.voronoi;

/**
 * One step along the pixel grid; y grows downwards, so north is -1.
 */
public enum Direction {
    /**
     * dx and dy are unit steps; adding them to a pixel's coordinates gives that neighbour.
     */
    N(0, -1),
    E(1, 0),
    S(0, 1),
    W(-1, 0);

    public final int dx;
    public final int dy;

    Direction(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
