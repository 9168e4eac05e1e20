/*
 * Lays out the shared test table with the Slice and Dice algorithm under each named ordering,
 * given in an inline XML layout element, and checks the vertical order of every group's leaves.
 * For Original the leaf tops must rise strictly in child order. For By size they must fall
 * strictly.
 */
package com.daltevex.treemap.settings.ordering;

import static com.daltevex.treemap.compute.NodeTreeModelTest.layOut;
import static com.daltevex.treemap.compute.NodeTreeModelTest.table;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.TreeNode;

import nu.xom.Builder;
import org.junit.jupiter.api.Test;

class OrderingTest {

    @Test
    void namedOrderingDecidesWhereSliceAndDicePutsEachRow() throws Exception {
        for (String ordering : new String[]{"Original", "By size"}) {
            String xml = "<TreeMap><Layout><Algorithm name='Slice and Dice'/><Ordering name='" + ordering + "'/></Layout></TreeMap>";
            NodeTreeModel model = new NodeTreeModel(null, table(), new Builder().build(xml, null).getRootElement());
            layOut(model);
            // Both groups are taller than wide, so their rows are stacked from the top: in table
            // order (sizes growing) for Original, largest first for By size.
            for (Object g : ((TreeNode) model.getRoot()).getChildren()) {
                // The start value lets the first leaf pass either comparison, since any y is above
                // -1 and below Double.MAX_VALUE.
                double previousY = ordering.equals("Original") ? -1 : Double.MAX_VALUE;
                for (Object leaf : ((TreeNode) g).getChildren()) {
                    double y = ((TreeNode) leaf).getBounds().getY();
                    assertTrue(ordering.equals("Original") ? y > previousY : y < previousY, ordering);
                    previousY = y;
                }
            }
        }
    }
}
