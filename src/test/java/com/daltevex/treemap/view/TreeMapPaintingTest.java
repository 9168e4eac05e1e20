/*
 * Paints tree maps of the shared table into off-screen images and checks pixels and shapes. In
 * every rendering style each leaf must show its colour or its shaded tile, and each group header
 * the header background. The height effect must shift low leaves up and left. The static helpers
 * show, paint, leaves and assertNear also serve the other view tests, so those tests share the 400
 * x 300 size and the notice tolerance.
 */
package com.daltevex.treemap.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.NodeTreeModelTest;
import com.daltevex.treemap.compute.TableTreeModel;
import com.daltevex.treemap.settings.style.ZoomOption;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

class TreeMapPaintingTest {

    /**
     * Shows the model in a 400 x 300 view under the "Unregistered version" notice, as the example
     * does; the view passes its size to the model. Waits for the layout.
     */
    static LicenseOverlayTreeMap show(NodeTreeModel model) throws InterruptedException {
        LicenseOverlayTreeMap view = new LicenseOverlayTreeMap();
        view.setLicense(null);
        view.setSize(400, 300);
        view.setModel((TableTreeModel) model);
        NodeTreeModelTest.layOut(model);
        return view;
    }

    static BufferedImage paint(JComponent view) {
        BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        // view.paint draws the component and its children, the notice layer included, into the
        // image.
        view.paint(g2);
        g2.dispose();
        return image;
    }

    static List<Object> leaves(NodeTreeModel model) {
        List<Object> leaves = new ArrayList<>();
        // Leaves are taken from all descendants, so the list holds every leaf at any nesting
        // depth.
        for (Object node : model.getDescendants(model.getRoot())) {
            if (model.isLeaf(node)) {
                leaves.add(node);
            }
        }
        return leaves;
    }

    @Test
    void paintsEveryLeafInItsColourAndEveryGroupHeaderInEachStyle() throws Exception {
        for (String style : new String[]{"Cushion", "Flat", "Flat (No Border)"}) {
            NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
            model.getViewSettings().setRendering(ZoomOption.getInstance().getStyleByName(style));
            LicenseOverlayTreeMap view = show(model);
            BufferedImage image = paint(view);

            List<Object> leaves = leaves(model);
            assertEquals(6, leaves.size());
            for (Object leaf : leaves) {
                // Off centre, away from the label and the border.
                Rectangle cell = view.getShape(leaf).getBounds();
                // For a cell at (0, 0) that is 200 x 100 the sample is (50, 75): a quarter in from
                // the left and three quarters down.
                int x = cell.x + cell.width / 4;
                int y = cell.y + cell.height * 3 / 4;
                // Cushion cells show the leaf's tile shaded through ShadingModel, the flat
                // styles the leaf's colour.
                Color expected = style.equals("Cushion")
                        ? new Color(model.getImage(leaf).getRGB(x - cell.x, y - cell.y))
                        : model.getColor(leaf);
                assertNear(expected, new Color(image.getRGB(x, y)), style + " " + model.getLabel(leaf));
            }
            for (Object group : model.getChildren(model.getRoot())) {
                Rectangle cell = view.getShape(group).getBounds();
                // The sample 3 pixels inside the group's top right corner falls on the header
                // band.
                assertNear(model.getViewSettings().getHeaderBackground(), new Color(image.getRGB(cell.x + cell.width - 3, cell.y + 3)), style + " header");
            }
        }
    }

    @Test
    void heightEffectShiftsLowLeavesAndLeavesRoomForThem() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
        // Heights 1 to 6: row 0 is the lowest, row 5 the highest.
        model.getViewSettings().getHeightModel().setValue(model.getColumn(3));
        LicenseOverlayTreeMap view = show(model);
        // The largest height value is scaled by the view height of 300, negated and truncated, so
        // 0.1 gives -30.
        int shift = (int) (-model.getViewSettings().getMaximumHeightValue().getValue() * 300);
        assertTrue(shift < 0);

        for (Object leaf : leaves(model)) {
            Rectangle cell = (Rectangle) view.getShape(leaf);
            Rectangle inner = (Rectangle) view.getOutline(leaf);
            int row = model.getRowIndex(leaf);
            // The lowest row moves by the full shift, the highest by none, and rows between by
            // part of it, equal in x and y.
            if (row == 0) {
                cell.translate(shift, shift);
                assertEquals(cell, inner);
            } else if (row == 5) {
                assertEquals(cell, inner);
            } else {
                assertTrue(inner.x < cell.x && inner.x > cell.x + shift && inner.y - cell.y == inner.x - cell.x, inner + " in " + cell);
            }
        }
        Object group = model.getChildren(model.getRoot()).iterator().next();
        // Groups are not shifted, so their outline equals their shape.
        assertEquals(view.getShape(group), view.getOutline(group));
        // The ranges keep room above and left of the map for the shifted cells.
        assertEquals(shift, view.getXRange().getMinimum(), 1e-9);
        assertEquals(400, view.getXRange().getMaximum(), 1e-9);
    }

    /** Where the notice's light gray letters lie, they cover the colour at up to 0.3 alpha. */
    static void assertNear(Color expected, Color actual, String message) {
        int distance = Integer.MAX_VALUE;
        // Tries every coverage from 0 to 30 percent and keeps the smallest sum of channel
        // differences. Black under lightGray (192) at 0.3 becomes 58, 58, 58.
        for (int percent = 0; percent <= 30; percent++) {
            Color covered = blend(expected, Color.lightGray, percent / 100.0);
            distance = Math.min(distance, Math.abs(covered.getRed() - actual.getRed())
                    + Math.abs(covered.getGreen() - actual.getGreen()) + Math.abs(covered.getBlue() - actual.getBlue()));
        }
        // A total of 12 over three channels allows about 4 per channel.
        assertTrue(distance <= 12, message + ": expected " + expected + " but was " + actual);
    }

    private static Color blend(Color under, Color over, double alpha) {
        return new Color((int) Math.round(under.getRed() * (1 - alpha) + over.getRed() * alpha),
                (int) Math.round(under.getGreen() * (1 - alpha) + over.getGreen() * alpha),
                (int) Math.round(under.getBlue() * (1 - alpha) + over.getBlue() * alpha));
    }
}
