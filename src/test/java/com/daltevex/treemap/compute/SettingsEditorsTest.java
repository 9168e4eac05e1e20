/*
 * Checks that the size, color and background combo models on NodeTreeModel list the right columns,
 * write the chosen column into the view settings, follow changes to those settings, and pick up
 * columns added to the table. It also checks that changing a transform or the title font triggers
 * a new layout. The ConfigurationTest helpers are used here: listen collects layout events from
 * the start, and after takes an action and yields the event that the test inspects.
 */
package com.daltevex.treemap.compute;

import static com.daltevex.treemap.compute.ConfigurationTest.after;
import static com.daltevex.treemap.compute.ConfigurationTest.listen;
import static com.daltevex.treemap.compute.NodeTreeModelTest.layOut;
import static com.daltevex.treemap.compute.NodeTreeModelTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import javax.swing.ComboBoxModel;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import com.daltevex.treemap.settings.TreeMapSettings;
import com.daltevex.treemap.settings.transform.LayoutOption;
import com.daltevex.treemap.settings.transform.LayoutSetting;

class SettingsEditorsTest {

    /**
     * The combo model is raw, so its elements are copied in index order into a list that can be
     * compared with List.of.
     */
    static List<Object> items(ComboBoxModel combo) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < combo.getSize(); i++) {
            items.add(combo.getElementAt(i));
        }
        return items;
    }

    @Test
    void sizeComboShowsAndWritesTheSizeColumnAndFollowsTheTable() throws Exception {
        DefaultTableModel table = table();
        NodeTreeModel model = new NodeTreeModel(null, table, null);
        // The queue is attached before layOut, so no event from the first pass is missed.
        BlockingQueue<LayoutEvent> events = listen(model);
        layOut(model);
        TreeMapSettings settings = model.getViewSettings();
        // The size combo lists an empty choice first and then only the Double columns, 2 and 3.
        assertEquals(List.of(new EmptyColumn(), model.getColumn(2), model.getColumn(3)), items(model.sizeModel));
        assertEquals(model.getColumn(2), model.sizeModel.getSelectedItem());

        // Selecting column 3 in the combo writes it into the settings and starts a new layout.
        LayoutEvent event = after(events, () -> model.sizeModel.setSelectedItem(model.getColumn(3)));
        assertTrue(event.isLayoutChanged());
        assertEquals(model.getColumn(3), settings.getSizeModel().getValue());
        TreeNode group = (TreeNode) model.getChildren(model.getRoot()).iterator().next();
        // Group G1 now weighs its values 1, 2 and 3.
        assertEquals(6.0, group.getWeight(), 1e-9);

        // The reverse direction: setting the value in the settings moves the combo selection.
        settings.getSizeModel().setValue(model.getColumn(2));
        assertEquals(model.getColumn(2), model.sizeModel.getSelectedItem());

        // The new Double column becomes index 4 and shows up in the size and color combos but not
        // in the background combo, while the size choice stays on column 2.
        table.addColumn("Extra", new Object[]{1.0, 2.0, 3.0, 4.0, 5.0, 6.0});
        assertTrue(items(model.sizeModel).contains(model.getColumn(4)));
        assertTrue(items(model.colorModel).contains(model.getColumn(4)));
        assertFalse(items(model.backgroundModel).contains(model.getColumn(4)));
        assertEquals(model.getColumn(2), settings.getSizeModel().getValue());
    }

    @Test
    void settingsChangesRelayTheMap() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, table(), null);
        BlockingQueue<LayoutEvent> events = listen(model);
        layOut(model);
        TreeMapSettings settings = model.getViewSettings();
        TreeNode group = (TreeNode) model.getChildren(model.getRoot()).iterator().next();
        TreeNode leaf = (TreeNode) group.getChildren().iterator().next();
        double value = (Double) model.getValueAt(leaf, 2);

        LayoutSetting log = LayoutOption.getInstance().getTransformByName("Log");
        LayoutEvent event = after(events, () -> settings.setTransform(log));
        assertTrue(event.isLayoutChanged());
        // The transform takes the raw size together with 5 and 30, the smallest and largest sizes
        // in table().
        assertEquals(log.transform(value, 5.0, 30.0), leaf.getWeight(), 1e-9);

        // The header font sets the height of the group headers that the layout leaves free.
        double header = header(group);
        event = after(events, () -> settings.setTitleFont(settings.getTitleFont().deriveFont(Font.PLAIN, 30f)));
        assertTrue(event.isLayoutChanged());
        assertTrue(header(group) > header);
    }

    /**
     * The header height is the gap from the group's top to the highest top among its leaves; a
     * group without leaves would leave top at Double.MAX_VALUE.
     */
    static double header(TreeNode group) {
        double top = Double.MAX_VALUE;
        for (Object leaf : group.getChildren()) {
            top = Math.min(top, ((TreeNode) leaf).getBounds().getMinY());
        }
        return top - group.getBounds().getMinY();
    }
}
