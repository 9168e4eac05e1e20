/*
 * Drives the view through hit testing, zooming and rubber-band selection on the shared table shown
 * at 400 x 300. One test zooms on the top left quarter, first without animation and then with it,
 * and waits up to five seconds for the animated ranges to land. The other test drags up and left
 * and checks the normalized rectangle, the dashed outline and the clearing of the selection.
 */
package com.daltevex.treemap.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.NodeTreeModelTest;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TreeMapPanelTest {

    @Test
    void findsLeavesAtPointsAndZoomsIn() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
        LicenseOverlayTreeMap view = TreeMapPaintingTest.show(model);

        for (Object leaf : TreeMapPaintingTest.leaves(model)) {
            Rectangle cell = view.getShape(leaf).getBounds();
            assertSame(leaf, view.getObjectAt(new Point((int) cell.getCenterX(), (int) cell.getCenterY())));
        }
        // Before any zoom, the whole view rectangle holds all six leaves of the table.
        assertEquals(6, view.getObjectsIn(new Rectangle(0, 0, 400, 300)).size());
        assertEquals(1f, view.getZoomLevel());

        // Zooming on the top left quarter puts what was at (90, 90) at (180, 180).
        Object leaf = view.getObjectAt(new Point(90, 90));
        assertNotSame(leaf, view.getObjectAt(new Point(180, 180)));
        // Without animation the ranges are set before the call returns, and showing half the width
        // and height raises the zoom level from 1 to 2.
        view.animateTo(false, 0, 200, 0, 150);
        assertEquals(0, view.getXRange().getStart(), 1e-9);
        assertEquals(200, view.getXRange().getExtent(), 1e-9);
        assertEquals(150, view.getYRange().getExtent(), 1e-9);
        assertEquals(2f, view.getZoomLevel());
        assertSame(leaf, view.getObjectAt(new Point(180, 180)));

        // Animated, the ranges move through the Timing Framework and end on the target.
        view.animateTo(true, 200, 400, 150, 300);
        // Right after an animated call the start has not reached 200 yet, which shows the ranges
        // move over time.
        assertTrue(view.getXRange().getStart() < 200);
        long end = System.currentTimeMillis() + 5000;
        // The exact comparison ends the wait only once the start lands on the target, and the
        // deadline keeps the loop finite.
        while (view.getXRange().getStart() != 200 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(200, view.getXRange().getStart(), 1e-9);
        assertEquals(150, view.getYRange().getStart(), 1e-9);
        assertEquals(2f, view.getZoomLevel());
    }

    @Test
    void selectionOfADragUpAndLeftIsNormalizedAndDrawnDashed() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
        LicenseOverlayTreeMap view = TreeMapPaintingTest.show(model);

        view.beginSelection(300, 200);
        view.updateSelection(100, 50);
        // Begin (300, 200) and update (100, 50) are swapped into a rectangle starting at (100,
        // 50), 200 wide and 150 high.
        assertEquals(new Rectangle(100, 50, 200, 150), view.getSelectionRect());
        assertTrue(view.getObjectsIn(view.getSelectionRect()).size() > 1);
        BufferedImage image = TreeMapPaintingTest.paint(view);
        // Dashes of 10, gaps of 2: drawn at 5, not at 11.
        assertEquals(Color.black.getRGB(), image.getRGB(105, 50));
        assertNotEquals(Color.black.getRGB(), image.getRGB(111, 50));

        view.endSelection();
        assertNull(view.getSelection());
        assertNull(view.getSelectionRect());
    }
}
