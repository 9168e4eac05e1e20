/*
 * Lays out the shared table under each named Nesting and checks that the union of each group's
 * leaf bounds sits inside the group by the expected margins. The union is the smallest rectangle
 * covering all leaves, so only its outer edges are compared, never the gaps between leaves.
 */
package com.daltevex.treemap.settings.padding;

import static com.daltevex.treemap.compute.NodeTreeModelTest.layOut;
import static com.daltevex.treemap.compute.NodeTreeModelTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.TreeNode;

import java.awt.geom.Rectangle2D;

import nu.xom.Builder;
import org.junit.jupiter.api.Test;

class PaddingTest {

    @Test
    void namedNestingInsetsTheLeavesOfEachGroup() throws Exception {
        for (String nesting : new String[]{"Fixed", "Proportional"}) {
            String xml = "<TreeMap><Layout><Nesting name='" + nesting + "'/></Layout></TreeMap>";
            NodeTreeModel model = new NodeTreeModel(null, table(), new Builder().build(xml, null).getRootElement());
            layOut(model);
            for (Object g : ((TreeNode) model.getRoot()).getChildren()) {
                Rectangle2D group = ((TreeNode) g).getBounds();
                Rectangle2D leaves = null;
                for (Object leaf : ((TreeNode) g).getChildren()) {
                    Rectangle2D bounds = ((TreeNode) leaf).getBounds();
                    leaves = leaves == null ? bounds : leaves.createUnion(bounds);
                }
                // Fixed leaves 2 pixels on each side; Proportional 2.5% of each side, truncated.
                // The group's header only moves the top, so the sides and the bottom are compared.
                boolean fixed = nesting.equals("Fixed");
                // For a group 150 wide, Proportional gives left (int) 3.75 = 3 and width (int)
                // 142.5 = 142, while Fixed gives 2 and 146.
                double left = fixed ? 2 : (int) (group.getWidth() * 0.025);
                double width = fixed ? group.getWidth() - 4 : (int) (group.getWidth() * 0.95);
                // Proportional truncates the top inset and the inner height separately, so a group
                // at y 0 and 200 high ends at 0 + 5 + 190 = 195. Fixed ends 2 above the group's
                // bottom, at 198.
                double bottom = fixed ? group.getMaxY() - 2 : group.getY() + (int) (group.getHeight() * 0.025) + (int) (group.getHeight() * 0.95);
                assertEquals(group.getX() + left, leaves.getX(), 1e-6, nesting);
                assertEquals(width, leaves.getWidth(), 1e-6, nesting);
                assertEquals(bottom, leaves.getMaxY(), 1e-6, nesting);
            }
        }
    }
}
