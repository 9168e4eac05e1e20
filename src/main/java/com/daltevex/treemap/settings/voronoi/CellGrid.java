/*
 * Stores which site owns each pixel of a rectangle, translating absolute pixel coordinates by the
 * rectangle's origin into a width-by-height array.
 */
package com.daltevex.treemap.settings.voronoi;

import java.awt.Rectangle;

public class CellGrid {
    private final VoronoiSite[][] cells;
    private final Rectangle bounds;

    public CellGrid(Rectangle bounds) {
        this.bounds = bounds;
        // Every cell starts null, and a pixel never passed to setCell stays null when read back.
        this.cells = new VoronoiSite[bounds.getSize().width][bounds.getSize().height];
    }

    public int getWidth() {
        return this.bounds.width;
    }

    public int getHeight() {
        return this.bounds.height;
    }

    public void setCell(int x, int y, VoronoiSite cell, double distance) {
        // x must lie from bounds.x to bounds.x + width - 1 (likewise y), or the array access
        // throws.
        this.cells[x - this.bounds.x][y - this.bounds.y] = cell;
    }

    public VoronoiSite getCell(int x, int y) {
        return this.cells[x - this.bounds.x][y - this.bounds.y];
    }
}
