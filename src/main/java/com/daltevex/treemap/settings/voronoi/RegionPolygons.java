/*
 * Converts each site's traced contour into an AWT Polygon and stores it as that site's item shape.
 * It replays the contour's steps from its start corner, adding one vertex per step. A site with no
 * cells in the grid gets a null shape.
 */
package com.daltevex.treemap.settings.voronoi;

import java.awt.Polygon;
import java.awt.Shape;
import java.util.List;

public class RegionPolygons {

    public static void renderPolygons(VoronoiSite[] regions, CellGrid cellGrid, Shape bounds) {
        for (VoronoiSite region : regions) {
            ContourTracer tracer = new ContourTracer(cellGrid.getWidth(), cellGrid.getHeight(), region, cellGrid, bounds);
            Contour outline = tracer.findOutline();
            if (outline != null) {
                Polygon poly = new Polygon();
                int x = outline.getStartX();
                int y = outline.getStartY();
                // The contour closes on its start, so the final vertex added in the loop repeats
                // this one.
                poly.addPoint(x, y);

                for (Direction seg : (List<Direction>) outline.getSegmentList()) {
                    x += seg.dx;
                    y += seg.dy;
                    poly.addPoint(x, y);
                }

                region.getItem().setShape(poly);
            } else {
                // No grid cell belongs to this site, so there is nothing to outline.
                region.getItem().setShape(null);
            }
        }

    }
}
