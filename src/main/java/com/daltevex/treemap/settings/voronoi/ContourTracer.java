/*
 * Traces the outer boundary of one site's pixels in a CellGrid as a Contour, using a
 * marching-squares walk over grid corners. Each corner gets a 4-bit mask of which of its four
 * neighbouring cells belong to the site, and that mask (plus the previous step in the two
 * ambiguous cases) picks the next step. findOutline finds a starting corner by scanning the grid,
 * and traceOutline walks until it returns to that corner. Cells outside the W×H area count as not
 * belonging, so the walk also closes along the grid edge.
 */
package com.daltevex.treemap.settings.voronoi;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

public class ContourTracer {
    private final VoronoiSite region;
    private final CellGrid cellGrid;

    private final int W;
    private final int H;

    private final Rectangle bounds;

    public ContourTracer(int w, int h, VoronoiSite region, CellGrid cellGrid, Shape shape) {
        W = w;
        H = h;
        this.region = region;
        this.cellGrid = cellGrid;
        bounds = shape.getBounds();
    }

    public Contour traceOutline(int startX, int startY) {
        // Clamp the start into the corner range bounds.x..bounds.x + W (one more than the cell
        // count) so cornerMask is queried on a valid corner.
        if (startX < bounds.x) {
            startX = bounds.x;
        }

        if (startX > bounds.x + W) {
            startX = bounds.x + W;
        }

        if (startY < bounds.y) {
            startY = bounds.y;
        }

        if (startY > bounds.y + H) {
            startY = bounds.y + H;
        }

        int initialIndex = cornerMask(startX, startY);
        // A mask of 0 or 15 means all four cells are on the same side, so no boundary passes
        // through this corner.
        if ((initialIndex == 0) || (initialIndex == 0xF)) {
            throw new IllegalArgumentException(
                    String.format("Supplied initial coordinates (%d, %d) do not lie " +
                            "on a perimeter.", startX, startY));
        }
        // Trace perimeter
        int x = startX;
        int y = startY;
        List segments = new ArrayList();
        Direction lastDir = null;
        do {
            Direction dir;
            int cornerMask = cornerMask(x, y);
            // Single-cell and three-cell masks, as well as two adjacent cells, have one fixed
            // exit. Masks 6 and 9, where two diagonally opposite cells belong, use the previous
            // step so the walk picks the branch it entered on instead of looping back.
            switch (cornerMask) {
                case 1:
                    dir = Direction.N;
                    break;
                case 2:
                    dir = Direction.E;
                    break;
                case 4:
                    dir = Direction.W;
                    break;
                case 8:
                    dir = Direction.S;
                    break;
                case 3:
                    dir = Direction.E;
                    break;
                case 5:
                    dir = Direction.N;
                    break;
                case 10:
                    dir = Direction.S;
                    break;
                case 12:
                    dir = Direction.W;
                    break;
                case 6:
                    if (lastDir == Direction.N) {
                        dir = Direction.W;
                    } else {
                        dir = Direction.E;
                    }
                    break;
                case 9:
                    if (lastDir == Direction.E) {
                        dir = Direction.N;
                    } else {
                        dir = Direction.S;
                    }
                    break;
                case 7:
                    dir = Direction.E;
                    break;
                case 11:
                    dir = Direction.S;
                    break;
                case 13:
                    dir = Direction.N;
                    break;
                case 14:
                    dir = Direction.W;
                    break;
                default:
                    throw new IllegalStateException();
            }

            segments.add(dir);
            x += dir.dx;
            y += dir.dy;
            lastDir = dir;

        } while (x != startX || y != startY);

        return new Contour(startX, startY, segments);
    }


    public Contour findOutline() {
        for (int x = bounds.x; x < bounds.x + W; ++x) {
            for (int y = bounds.y; y < bounds.y + H; ++y) {
                // Columns are scanned left to right, top to bottom within each. At the first
                // matching cell (x, y), the cells left of it and above it do not belong, so
                // cornerMask(x, y) is 8 and tracing can start there.
                VoronoiSite cell = cellGrid.getCell(x, y);
                if (cell == region) {
                    return traceOutline(x, y);
                }
            }

        }

        return null;
    }

    // Bit mask of which of the four cells around the grid corner (x, y) belong to the region
    private int cornerMask(int x, int y) {
        int mask = 0;

        if (isRegionCell(x, y)) {
            mask |= 0x1;
        }

        if (isRegionCell(x + 1, y)) {
            mask |= 0x2;
        }

        if (isRegionCell(x, y + 1)) {
            mask |= 0x4;
        }

        if (isRegionCell(x + 1, y + 1)) {
            mask |= 0x8;
        }

        return mask;
    }

    private boolean isRegionCell(int x, int y) {
        // Corner (x, y) touches cells x−1..x and y−1..y, hence the −1 offset: bit 1 is cell (x−1,
        // y−1) and bit 8 is cell (x, y). Corners on the grid's left or top edge, or past the right
        // or bottom edge, test no cell and report false.
        return x > bounds.x && x <= bounds.x + W && y > bounds.y && y <= bounds.y + H && cellGrid.getCell(x - 1, y - 1) == region;
    }
}
