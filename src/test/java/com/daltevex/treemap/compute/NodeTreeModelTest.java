/*
 * Checks that NodeTreeModel groups table rows by their repeated String values, weighs each group
 * by the size column, lays the tree out, formats group values, and rebuilds after table edits.
 * table() supplies six rows in two groups. layOut registers a listener, sets a 400x300 size and
 * blocks until the first event after which the root has a shape. The other test classes reuse both
 * helpers, and every test calls layOut before reading any bounds. The last test covers how
 * grouping columns are picked: array columns first, else a String column with repeated values.
 */
package com.daltevex.treemap.compute;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

public class NodeTreeModelTest {

    /**
     * Six rows in groups G1 and G2; their sizes add up to 10+20+30 = 60 and 5+15+20 = 40, a total
     * of 100, which the expected areas below depend on.
     */
    public static DefaultTableModel table() {
        DefaultTableModel table = new DefaultTableModel(new Object[]{"Name", "Group", "Size", "Value"}, 0) {
            @Override
            public Class<?> getColumnClass(int column) {
                // The column classes decide the roles: columns 0 and 1 report String, and columns
                // 2 and 3 report Double, so only 2 and 3 can serve as numbers.
                return column < 2 ? String.class : Double.class;
            }
        };
        table.addRow(new Object[]{"a", "G1", 10.0, 1.0});
        table.addRow(new Object[]{"b", "G1", 20.0, 2.0});
        table.addRow(new Object[]{"c", "G1", 30.0, 3.0});
        table.addRow(new Object[]{"d", "G2", 5.0, 4.0});
        table.addRow(new Object[]{"e", "G2", 15.0, 5.0});
        table.addRow(new Object[]{"f", "G2", 20.0, 6.0});
        return table;
    }

    /**
     * Sets the size and waits for the first pass, started in the background by the refresh timer,
     * that lays the root out.
     */
    public static LayoutEvent layOut(NodeTreeModel model) throws InterruptedException {
        // The latch is released once, on the first qualifying event; the list hands that event
        // back to the caller.
        CountDownLatch done = new CountDownLatch(1);
        List<LayoutEvent> events = new ArrayList<>();
        model.addListener(event -> {
            // Events that arrive before the root exists or has a shape are ignored, and the
            // isEmpty check keeps later events from replacing the first one.
            if (model.getRoot() != null && model.getShape(model.getRoot()) != null && events.isEmpty()) {
                events.add(event);
                done.countDown();
            }
        });
        // The listener is added before the size is set, so the background pass cannot finish
        // unseen.
        model.setSize(new Dimension(400, 300));
        assertTrue(done.await(120, TimeUnit.SECONDS), "no LayoutEvent");
        return events.get(0);
    }

    @Test
    void groupsWeighsAndLaysOutTheRows() throws Exception {
        // The third argument takes a configuration element in other tests; null here leaves the
        // defaults, which group by the Group column and size by column 2.
        NodeTreeModel model = new NodeTreeModel(null, table(), null);
        assertTrue(layOut(model).isLayoutChanged());
        TreeNode root = (TreeNode) model.getRoot();
        List<TreeNode> groups = new ArrayList<>();
        root.getChildren().forEach(child -> groups.add((TreeNode) child));
        assertEquals(2, groups.size());
        assertEquals("G1", groups.get(0).getKey());
        // G1 weighs 10+20+30 = 60 and G2 weighs 5+15+20 = 40.
        assertEquals(60.0, groups.get(0).getWeight(), 1e-9);
        assertEquals(40.0, groups.get(1).getWeight(), 1e-9);

        // Groups share the whole area by weight; inside a group, below its header, the leaves
        // share the rest by weight.
        Rectangle2D area = new Rectangle2D.Double(0, 0, 400, 300);
        for (TreeNode group : groups) {
            Rectangle2D groupBounds = group.getBounds();
            // Each group takes its weight's share of the 120000 square units, so G1 covers 72000
            // and G2 covers 48000.
            assertEquals(400 * 300 * group.getWeight() / 100.0, area(groupBounds), 1e-6);
            // The leaves together fill less than the group because of the header, so only their
            // area per unit of weight is compared, taking the first leaf as the reference.
            Double areaPerWeight = null;
            for (Object child : group.getChildren()) {
                TreeNode leaf = (TreeNode) child;
                assertTrue(leaf.isLeaf());
                Rectangle2D bounds = leaf.getBounds();
                assertTrue(area.contains(bounds) && groupBounds.contains(bounds), bounds.toString());
                if (areaPerWeight == null) {
                    areaPerWeight = area(bounds) / leaf.getWeight();
                }
                assertEquals(areaPerWeight, area(bounds) / leaf.getWeight(), 1e-6);
            }
        }
    }

    @Test
    void formatsGroupValuesAndRebuildsOnTableChange() throws Exception {
        DefaultTableModel table = table();
        NodeTreeModel model = new NodeTreeModel(null, table, null);
        layOut(model);
        TreeNode group = (TreeNode) model.getChildren(model.getRoot()).iterator().next();
        // A group shows the sum of its sizes, 60, formatted without decimals.
        assertEquals("60", model.getFormattedValue(group, model.getColumn(2)));

        // One permit is released for each pass that reports both a structure change and a layout
        // change.
        Semaphore passes = new Semaphore(0);
        model.addListener(event -> {
            if (event.isStructureChanged() && event.isLayoutChanged()) {
                passes.release();
            }
        });
        // Each change rebuilds the tree: a value, rows removed and added, a row moved to another group.
        List<Runnable> edits = List.of(() -> table.setValueAt(50.0, 0, 2), () -> table.removeRow(5),
                () -> table.removeRow(4), () -> table.addRow(new Object[]{"g", "G3", 7.0, 7.0}),
                () -> table.setValueAt("G2", 1, 1));
        // Each edit must produce its own pass within 10 seconds before the next edit runs, so
        // every kind of edit is checked separately.
        for (Runnable edit : edits) {
            edit.run();
            assertTrue(passes.tryAcquire(10, TimeUnit.SECONDS), "no new layout");
        }
        group = (TreeNode) model.getChildren(model.getRoot()).iterator().next();
        // After the edits, a is 50, b has moved to G2, e and f are gone and g has formed G3, so G1
        // holds a and c: 50 + 30 = 80.
        assertEquals(80.0, group.getWeight(), 1e-9);
        List<String> leaves = new ArrayList<>();
        for (Object child : model.getChildren(model.getRoot())) {
            TreeNode parent = (TreeNode) child;
            for (Object grandChild : parent.getChildren()) {
                // The row index leads back to the table, whose group cell must match the key of
                // the leaf's parent.
                int row = ((LeafNode) grandChild).getRowIndex();
                assertEquals(table.getValueAt(row, 1), parent.getKey());
                leaves.add((String) table.getValueAt(row, 0));
            }
        }
        // The order of groups and leaves is not asserted, so the names are sorted into natural
        // order before comparing.
        leaves.sort(null);
        assertEquals(List.of("a", "b", "c", "d", "g"), leaves);
    }

    @Test
    void groupsByAnArrayColumnElseByASecondStringColumnWithRepeats() throws Exception {
        // The second String column has no repeated value, so it does not group; the array column
        // does, one level per element.
        DefaultTableModel table = new DefaultTableModel(new Object[]{"Name", "Code", "Path", "Size"}, 0) {
            // Column classes by index: the Code column is a String and Path is a String array.
            final Class<?>[] types = {String.class, String.class, String[].class, Double.class};

            @Override
            public Class<?> getColumnClass(int column) {
                return types[column];
            }
        };
        table.addRow(new Object[]{"a", "c1", new String[]{"X", "P"}, 1.0});
        table.addRow(new Object[]{"b", "c2", new String[]{"X", "Q"}, 2.0});
        table.addRow(new Object[]{"c", "c3", new String[]{"Y", "P"}, 3.0});
        NodeTreeModel model = new NodeTreeModel(null, table, null);
        layOut(model);
        TreeNode x = (TreeNode) model.getChildren(model.getRoot()).iterator().next();
        assertEquals("X", x.getKey());
        assertEquals(2, x.getChildCount());
        // X holds a (size 1) under P and b (size 2) under Q, which gives two children and a weight
        // of 3.
        assertEquals(3.0, x.getWeight(), 1e-9);
        // A group that has no child yet finds none under any key.
        assertNull(new ParentNode("Z", model).getChild("P"));

        // An array of primitives groups the same way, and a primitive double column is a number,
        // not a date.
        DefaultTableModel primitives = new DefaultTableModel(new Object[]{"Name", "Path", "Size"}, 0) {
            // An array of primitive ints for the path and a primitive double for the size.
            final Class<?>[] types = {String.class, int[].class, double.class};

            @Override
            public Class<?> getColumnClass(int column) {
                return types[column];
            }
        };
        primitives.addRow(new Object[]{"a", new int[]{1, 2}, 1.0});
        primitives.addRow(new Object[]{"b", new int[]{1, 3}, 2.0});
        NodeTreeModel grouped = new NodeTreeModel(null, primitives, null);
        layOut(grouped);
        TreeNode one = (TreeNode) grouped.getChildren(grouped.getRoot()).iterator().next();
        // The key is the boxed first element, so it compares equal to the Integer 1.
        assertEquals(1, one.getKey());
        // Rows a and b share 1 and differ on their second elements, 2 and 3.
        assertEquals(2, one.getChildCount());
        assertTrue(new TableColumnView(primitives, 2).isNumeric());
        assertFalse(new TableColumnView(primitives, 2).isDate());

        // Both columns are Strings without repeats and there is no numeric column, so nothing
        // groups.
        DefaultTableModel codes = new DefaultTableModel(new Object[][]{{"a", "c1"}, {"b", "c2"}}, new Object[]{"Name", "Code"}) {
            @Override
            public Class<?> getColumnClass(int column) {
                return String.class;
            }
        };
        NodeTreeModel ungrouped = new NodeTreeModel(null, codes, null);
        layOut(ungrouped);
        // Without any grouping column, every child of the root is a leaf row.
        for (Object child : ungrouped.getChildren(ungrouped.getRoot())) {
            assertTrue(ungrouped.isLeaf(child));
        }
    }

    static double area(Rectangle2D bounds) {
        return bounds.getWidth() * bounds.getHeight();
    }
}
