/*
 * Checks each layout algorithm offered by PaletteOption against the geometry it should produce.
 * The rectangle algorithms must split each parent by weight with no gaps or overlaps. Circular
 * must nest circles inside their parents without overlaps. PARAMETERIZED must cover each parent
 * with polygons sized within a tolerance. PLAIN must place words without overlaps and return them
 * to the same places after a resize and back. layOutWith puts a Layout fragment into a
 * configuration and lays the model out at 400x300 through NodeTreeModelTest.layOut.
 */
package com.daltevex.treemap.settings.layout;

import static com.daltevex.treemap.compute.NodeTreeModelTest.layOut;
import static com.daltevex.treemap.compute.NodeTreeModelTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.TreeNode;
import com.daltevex.treemap.settings.layout.cloud.CloudPanel;

import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.Window;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import nu.xom.Builder;
import org.junit.jupiter.api.Test;

class LayoutsTest {

    /**
     * A model with the given Layout settings in its configuration, laid out in 400x300.
     */
    static NodeTreeModel layOutWith(DefaultTableModel table, String layout) throws Exception {
        // The fragment is placed as-is inside the Layout element, so the caller supplies complete
        // Algorithm, Scale or Aggregation elements.
        String xml = "<TreeMap><Layout>" + layout + "</Layout></TreeMap>";
        NodeTreeModel model = new NodeTreeModel(null, table, new Builder().build(xml, null).getRootElement());
        layOut(model);
        return model;
    }

    static List<TreeNode> children(TreeNode node) {
        List<TreeNode> children = new ArrayList<>();
        node.getChildren().forEach(child -> children.add((TreeNode) child));
        return children;
    }

    static double area(Rectangle2D r) {
        return r.getWidth() * r.getHeight();
    }

    @Test
    void rectangleLayoutsShareEachParentByWeight() throws Exception {
        // Every listed layout must be found again under its own toString name as the same
        // instance.
        for (Object layout : PaletteOption.getAll().getLayouts()) {
            assertSame(layout, PaletteOption.getAll().findByName(layout.toString()));
        }
        // Scaled by x - Min, the group weights are 45 and 25, and one leaf weighs nothing.
        for (String name : new String[]{"Binary Tree", "Slice and Dice", "Squarified", "Strip", "Split"}) {
            NodeTreeModel model = layOutWith(table(), "<Algorithm name='" + name + "'/><Scale name='x - Min'/>");
            assertEquals(name, model.getViewSettings().getAlgorithm().toString());
            for (TreeNode group : children((TreeNode) model.getRoot())) {
                Rectangle2D outer = group.getBounds();
                // G1 should cover 120000 * 45 / 70, about 77143 square units.
                assertEquals(400 * 300 * group.getWeight() / 70, area(outer), 1e-6, name);
                // Rectangle2D.contains(x, y) excludes the right and bottom edges, so the group is
                // widened by 1e-9 on each side for a leaf corner that lies exactly on the edge.
                outer = new Rectangle2D.Double(outer.getX() - 1e-9, outer.getY() - 1e-9, outer.getWidth() + 2e-9, outer.getHeight() + 2e-9);
                double leafArea = 0;
                Rectangle2D union = null;
                for (TreeNode leaf : children(group)) {
                    Rectangle2D cell = leaf.getBounds();
                    assertTrue(outer.contains(cell.getX(), cell.getY()) && outer.contains(cell.getMaxX(), cell.getMaxY()), name + " " + cell);
                    leafArea += area(cell);
                    union = union == null ? cell : union.createUnion(cell);
                }
                // The summed leaf areas equal the area of their bounding union only if the leaves
                // neither overlap nor leave gaps inside it.
                assertEquals(area(union), leafArea, 1e-6, name + ": leaves overlap or leave gaps");
                for (TreeNode leaf : children(group)) {
                    // Each leaf gets its weight's share of the leaf area, so the zero-weight leaf
                    // must have zero area.
                    assertEquals(leafArea * leaf.getWeight() / group.getWeight(), area(leaf.getBounds()), 1e-6, name);
                }
            }
        }
    }

    @Test
    void circularPacksCirclesInsideTheirParentWithoutOverlaps() throws Exception {
        // Six circles in G1 make the packing go round its front chain.
        DefaultTableModel table = table();
        // Three more rows bring G1 to six circles.
        for (double size : new double[]{8, 12, 25}) {
            table.addRow(new Object[]{"g", "G1", size, 0.0});
        }
        NodeTreeModel model = layOutWith(table, "<Algorithm name='Circular'/>");
        TreeNode root = (TreeNode) model.getRoot();
        // The root circle fits the 400x300 area, so its diameter is the shorter side, 300.
        assertEquals(300, root.getBounds().getWidth(), 1e-6);
        double leafAreaPerWeight = 0;
        for (TreeNode group : children(root)) {
            List<TreeNode> nodes = new ArrayList<>(List.of(group));
            nodes.addAll(children(group));
            for (TreeNode node : nodes) {
                Rectangle2D circle = node.getBounds();
                Rectangle2D parent = ((TreeNode) node.getParent()).getBounds();
                assertEquals(circle.getWidth(), circle.getHeight(), 1e-6);
                double distance = Math.hypot(circle.getCenterX() - parent.getCenterX(), circle.getCenterY() - parent.getCenterY());
                // A circle lies inside its parent when the distance between centres plus its
                // radius is at most the parent's radius.
                assertTrue(distance + circle.getWidth() / 2 <= parent.getWidth() / 2 + 1e-6, node + " leaves its parent");
                for (TreeNode sibling : children((TreeNode) node.getParent())) {
                    Rectangle2D other = sibling.getBounds();
                    double apart = Math.hypot(circle.getCenterX() - other.getCenterX(), circle.getCenterY() - other.getCenterY());
                    // Two siblings do not overlap when their centres are at least the sum of their
                    // radii apart.
                    assertTrue(sibling == node || apart >= (circle.getWidth() + other.getWidth()) / 2 - 1e-6, node + " overlaps " + sibling);
                }
                if (node.isLeaf()) {
                    // A circle's area is pi times the diameter squared over 4; the first leaf
                    // fixes the area per weight, and every other leaf must match it to within a
                    // relative 1e-6.
                    double perWeight = Math.PI * circle.getWidth() * circle.getWidth() / 4 / node.getWeight();
                    leafAreaPerWeight = leafAreaPerWeight == 0 ? perWeight : leafAreaPerWeight;
                    assertEquals(leafAreaPerWeight, perWeight, 1e-6 * perWeight);
                }
            }
        }
    }

    @Test
    void voronoiPolygonsCoverTheirParent() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, table(), null);
        // The algorithm is set before layOut, so the first pass already uses it.
        model.getViewSettings().setAlgorithm(PaletteOption.PARAMETERIZED);
        layOut(model);
        TreeNode root = (TreeNode) model.getRoot();
        List<TreeNode> parents = new ArrayList<>(List.of(root));
        parents.addAll(children(root));
        for (TreeNode parent : parents) {
            Area covered = new Area();
            for (TreeNode child : children(parent)) {
                Polygon polygon = (Polygon) child.getShape();
                Area outside = new Area(polygon);
                // Whatever remains of the child after the parent's region is removed must be
                // empty.
                outside.subtract(new Area(parent.getShape()));
                assertTrue(outside.isEmpty(), child + " leaves its parent");
                covered.add(new Area(polygon));
                // The layout stops once each share is within its tolerance of 0.05.
                double parentArea = parent.isRoot() ? 400 * 300 : polygonArea((Polygon) parent.getShape());
                assertEquals(child.getWeight() / parent.getTotalWeight(), polygonArea(polygon) / parentArea, 0.05);
            }
            // The exclusive or of the union of the children with the parent is empty only when the
            // two are exactly the same region.
            covered.exclusiveOr(new Area(parent.getShape()));
            assertTrue(covered.isEmpty(), parent + " is not covered");
        }

        // Under Min, G2 weighs nothing and gets no region, yet its weighed rows are laid out in
        // the area its group would take; G3 holds only a row of the minimum size, so none of its
        // rows weighs anything.
        DefaultTableModel table = table();
        // The row's size, 5, equals the column minimum, so it weighs 0 after x - Min.
        table.addRow(new Object[]{"g", "G3", 5.0, 0.0});
        // With Min aggregation, G2's smallest size is 5, which scales to 0, while G1's is 10,
        // which scales to 5.
        String xml = "<TreeMap><Layout><Aggregation name='Min'/><Scale name='x - Min'/></Layout></TreeMap>";
        model = new NodeTreeModel(null, table, new Builder().build(xml, null).getRootElement());
        model.getViewSettings().setAlgorithm(PaletteOption.PARAMETERIZED);
        layOut(model);
        TreeNode g2 = children((TreeNode) model.getRoot()).get(1);
        assertEquals(0, g2.getWeight());
        for (TreeNode leaf : children(g2)) {
            // A leaf that weighs something must still receive a polygon even though its group got
            // no region.
            assertTrue(leaf.getWeight() == 0 || leaf.getShape() instanceof Polygon, leaf.toString());
        }
    }

    /**
     * Shoelace formula over the polygon's integer vertices, wrapping from the last point back to
     * the first; the absolute value makes the result independent of winding direction.
     */
    static double polygonArea(Polygon p) {
        double sum = 0;
        for (int i = 0; i < p.npoints; i++) {
            int j = (i + 1) % p.npoints;
            sum += p.xpoints[i] * p.ypoints[j] - p.xpoints[j] * p.ypoints[i];
        }
        return Math.abs(sum / 2);
    }

    @Test
    void tagCloudPlacesWordsWithoutOverlapsAndShowsItsWindow() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, table(), null);
        model.getViewSettings().setAlgorithm(PaletteOption.PLAIN);
        try {
            layOut(model);
            // Laying out with PLAIN must leave the window holding the cloud panel open and
            // visible.
            Window window = SwingUtilities.getWindowAncestor(CloudPanel.getInstance());
            assertTrue(window != null && window.isVisible());
            TreeNode root = (TreeNode) model.getRoot();
            List<TreeNode> parents = new ArrayList<>(List.of(root));
            parents.addAll(children(root));
            for (TreeNode parent : parents) {
                Rectangle2D bounds = parent.getBounds();
                // The parent is widened by 1e-3 on each side, so words that touch its edge still
                // count as inside.
                bounds = new Rectangle2D.Double(bounds.getX() - 1e-3, bounds.getY() - 1e-3, bounds.getWidth() + 2e-3, bounds.getHeight() + 2e-3);
                for (TreeNode word : children(parent)) {
                    assertTrue(bounds.contains(word.getBounds()), word + " leaves " + parent);
                    for (TreeNode other : children(parent)) {
                        // Overlap is tested on the actual shapes of the words, not on their
                        // bounding rectangles.
                        Area overlap = new Area(word.getShape());
                        overlap.intersect(new Area(other.getShape()));
                        assertTrue(other == word || overlap.isEmpty(), word + " overlaps " + other);
                    }
                }
            }

            // After a resize and back, every word lies where it did.
            List<Rectangle2D> placed = new ArrayList<>();
            parents.forEach(parent -> children(parent).forEach(word -> placed.add(word.getBounds())));
            Semaphore passes = new Semaphore(0);
            // Every event releases a permit, so each resize must produce at least one pass.
            model.addListener(event -> passes.release());
            model.setSize(new Dimension(300, 200));
            assertTrue(passes.tryAcquire(10, TimeUnit.SECONDS));
            model.setSize(new Dimension(400, 300));
            assertTrue(passes.tryAcquire(10, TimeUnit.SECONDS));
            List<Rectangle2D> again = new ArrayList<>();
            parents.forEach(parent -> children(parent).forEach(word -> again.add(word.getBounds())));
            // Rectangle2D.equals compares coordinates exactly, so each word must land precisely
            // where it was before.
            assertEquals(placed, again);
        } finally {
            // The window is disposed even when an assertion fails, so it does not outlive the
            // test.
            Window window = SwingUtilities.getWindowAncestor(CloudPanel.getInstance());
            if (window != null) {
                window.dispose();
            }
        }
    }
}
