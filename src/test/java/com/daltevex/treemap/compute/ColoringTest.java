/*
 * Checks the colours NodeTreeModel gives leaves: by a numeric column across the default palette,
 * by a Color column, by dates, by text categories, with no column, with a range of zero span, and
 * under selection and highlight. Each test lays out a model over a table and reads a row's colour
 * through color(), which finds that row's leaf breadth-first. Changes go through
 * ConfigurationTest.after, which waits for the LayoutEvent of the pass they start, so the
 * assertions see the recoloured tree.
 */
package com.daltevex.treemap.compute;

import static com.daltevex.treemap.compute.ConfigurationTest.after;
import static com.daltevex.treemap.compute.ConfigurationTest.listen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Date;
import java.util.concurrent.BlockingQueue;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import com.daltevex.color.ColorScale;
import com.daltevex.treemap.settings.palette.PaletteFactory;
import com.daltevex.treemap.settings.palette.PaletteSettings;

class ColoringTest {

    @Test
    void numericColumnSpansTheDefaultPaletteFromMinimumToMaximum() throws Exception {
        // The default settings colour by the second number column, "Value" (1 to 6).
        NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
        NodeTreeModelTest.layOut(model);

        ColorScale scale = scale(model);
        assertEquals(PaletteFactory.getDefaultPalette().getPalette(), scale);
        // Value runs 1 to 6 in row order, so row 0 holds the minimum and row 5 the maximum, the
        // two ends of the scale.
        assertEquals(scale.getColor(0), color(model, 0));
        assertEquals(scale.getColor(scale.getColorCount() - 1), color(model, 5));
        assertNotEquals(color(model, 0), color(model, 5));
        // The colour range starts at the minimum and extends up to the maximum.
        assertEquals(1, model.getSelectedRange().getStart(), 1e-9);
        // An extent of 5 from a start of 1 reaches 6, the largest value.
        assertEquals(5, model.getSelectedRange().getExtent(), 1e-9);
    }

    @Test
    void dateTextColorAndNoColumnEachColourTheirWay() throws Exception {
        DefaultTableModel table = new DefaultTableModel(
                new Object[]{"Name", "Group", "Size", "When", "Kind", "Paint"}, 0) {
            // Per-column classes, so the model sees a Date column, a text Kind column and a Color
            // column.
            final Class<?>[] types = {String.class, String.class, Double.class, Date.class, String.class, Color.class};

            @Override
            public Class<?> getColumnClass(int column) {
                return types[column];
            }
        };
        // The When dates are 3000, 1000, 5000 and 2000 milliseconds: row b is the earliest and row
        // c the latest.
        table.addRow(new Object[]{"a", "G1", 10.0, new Date(3000), "x", Color.RED});
        table.addRow(new Object[]{"b", "G1", 20.0, new Date(1000), "y", Color.BLUE});
        table.addRow(new Object[]{"c", "G2", 30.0, new Date(5000), "x", Color.GREEN});
        table.addRow(new Object[]{"d", "G2", 40.0, new Date(2000), "z", Color.ORANGE});
        NodeTreeModel model = new NodeTreeModel(null, table, null);
        BlockingQueue<LayoutEvent> events = listen(model);
        NodeTreeModelTest.layOut(model);

        // A Color column is the default colour column and gives its own colours.
        assertEquals(Color.RED, color(model, 0));
        assertEquals(Color.ORANGE, color(model, 3));

        // Dates lie on the scale by their time: earliest, latest and halfway.
        after(events, () -> model.getTreeMapSettings().getColorModel().setValue(model.getColumn(3)));
        ColorScale scale = scale(model);
        int last = scale.getColorCount() - 1;
        assertEquals(scale.getColor(0), color(model, 1));
        assertEquals(scale.getColor(last), color(model, 2));
        // Row a at 3000 lies halfway from 1000 to 5000, so it takes the middle index of the scale.
        assertEquals(scale.getColor(last / 2), color(model, 0));

        // Text gets the categorical colours in first-seen order; a repeated key its first colour.
        after(events, () -> model.getTreeMapSettings().getColorModel().setValue(model.getColumn(4)));
        // Kind reads x, y, x, z: x takes the first colour, yellow, then y orange and z red, and
        // row c repeats x.
        assertEquals(Color.YELLOW, color(model, 0));
        assertEquals(Color.ORANGE, color(model, 1));
        assertEquals(Color.YELLOW, color(model, 2));
        assertEquals(Color.RED, color(model, 3));

        // Without a colour column every leaf gets the background colour.
        after(events, () -> model.getTreeMapSettings().getColorModel().setValue(new EmptyColumn()));
        for (int row = 0; row < 4; row++) {
            // getBackground of a new ColorPalette is the expected colour; assertEquals compares
            // Colors by value.
            assertEquals(new ColorPalette().getBackground(), color(model, row));
        }
    }

    @Test
    void aRangeOfZeroSpanRecoloursLightGrayWithoutRelayout() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
        BlockingQueue<LayoutEvent> events = listen(model);
        NodeTreeModelTest.layOut(model);

        // A range of zero span leaves no scale to map onto: light gray, and no new layout.
        LayoutEvent event = after(events, () -> model.getSelectedRange().setRange(4, 0));
        assertFalse(event.isLayoutChanged());
        assertTrue(event.isColorChanged());
        for (int row = 0; row < 6; row++) {
            // Every one of the six rows, whatever its value.
            assertEquals(Color.lightGray, color(model, row));
        }
    }

    @Test
    void highlighterAndSelectorOverrideTheScale() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
        BlockingQueue<LayoutEvent> events = listen(model);
        NodeTreeModelTest.layOut(model);
        ColorScale scale = scale(model);
        ColorPalette palette = new ColorPalette();
        // Row 1 is neither selected nor highlighted, so its colour is kept to show that marking
        // other rows leaves it alone.
        Color unmarked = color(model, 1);

        after(events, () -> {
            // Both marks are set inside one change before after() waits for the pass.
            model.getSelector().setSelected(leaf(model, 0), true, this);
            model.getHighlighter().setSelected(leaf(model, 5), true, this);
        });
        assertEquals(palette.getForeground(), color(model, 0));
        assertEquals(palette.getHighlight(), color(model, 5));
        assertEquals(unmarked, color(model, 1));

        // With labels shown the selection keeps its scale colour; the highlight still wins.
        after(events, () -> model.getTreeMapSettings().getShowLabels().setValue(Boolean.TRUE));
        // Row 0 holds the minimum value, so its scale colour is the first one.
        assertEquals(scale.getColor(0), color(model, 0));
        assertEquals(palette.getHighlight(), color(model, 5));
    }

    private static ColorScale scale(NodeTreeModel model) {
        // The palette setting's value is a PaletteSettings, whose ColorScale is the scale the
        // leaves are coloured from.
        return ((PaletteSettings) model.getTreeMapSettings().getPalette().getValue()).getPalette();
    }

    private static TreeNode leaf(NodeTreeModel model, int row) {
        for (Object node : model.getDescendantsBreadthFirst(model.getRoot())) {
            if (((TreeNode) node).isLeaf() && ((TreeNode) node).getRowIndex() == row) {
                return (TreeNode) node;
            }
        }
        // A missing row fails the test with its row number instead of a null leaf in color().
        throw new AssertionError("no leaf for row " + row);
    }

    private static Color color(NodeTreeModel model, int row) {
        return leaf(model, row).getColor();
    }
}
