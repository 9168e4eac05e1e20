/*
 * Lays out the shared table under the 'x - Min' scale and checks that each leaf's weight is its
 * size less the column minimum and that each group's weight is the sum of its leaves. It then
 * calls one other named transform directly.
 */
package com.daltevex.treemap.settings.transform;

import static com.daltevex.treemap.compute.NodeTreeModelTest.layOut;
import static com.daltevex.treemap.compute.NodeTreeModelTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.TreeNode;

import nu.xom.Builder;
import org.junit.jupiter.api.Test;

class TransformTest {

    @Test
    void namedScaleUsesTheColumnMinimumForWeights() throws Exception {
        String xml = "<TreeMap><Layout><Scale name='x - Min'/></Layout></TreeMap>";
        NodeTreeModel model = new NodeTreeModel(null, table(), new Builder().build(xml, null).getRootElement());
        layOut(model);

        // Sizes 10, 20, 30 | 5, 15, 20 less the minimum 5 (LayoutsTest checks the areas).
        double[] weights = {5, 15, 25, 0, 10, 15};
        int row = 0;
        for (Object g : ((TreeNode) model.getRoot()).getChildren()) {
            TreeNode group = (TreeNode) g;
            // Group weights are the leaf sums, 5 + 15 + 25 = 45 and 0 + 10 + 15 = 25. row counts
            // leaves across both groups to index the weights.
            assertEquals(row == 0 ? 45 : 25, group.getWeight(), 1e-9);
            for (Object leaf : group.getChildren()) {
                assertEquals(weights[row++], ((TreeNode) leaf).getWeight(), 1e-9);
            }
        }
        assertEquals(100.0, LayoutOption.getInstance().getTransformByName("Exp10").transform(2, 0, 0), 1e-9);
    }
}
