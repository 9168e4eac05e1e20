/*
 * Checks that a configuration naming aggregations per column changes both the weights of the
 * groups and their aggregated values, and that the layout then shares the area by those weights.
 */
package com.daltevex.treemap.settings.aggregation;

import static com.daltevex.treemap.compute.NodeTreeModelTest.layOut;
import static com.daltevex.treemap.compute.NodeTreeModelTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.TreeNode;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Builder;
import org.junit.jupiter.api.Test;

class AggregationTest {

    @Test
    void namedAggregationsWeighGroupsAndAggregateTheirValues() throws Exception {
        // The size column aggregates by Variance; every other column by the default, Median.
        String xml = "<TreeMap><Variables><Variable index='2' aggregation='Variance'/></Variables>"
                + "<Layout><Aggregation name='Median'/></Layout></TreeMap>";
        // The XML string is parsed without a base URI, and its root element becomes the model's
        // configuration.
        NodeTreeModel model = new NodeTreeModel(null, table(), new Builder().build(xml, null).getRootElement());
        layOut(model);
        List<TreeNode> groups = new ArrayList<>();
        ((TreeNode) model.getRoot()).getChildren().forEach(group -> groups.add((TreeNode) group));

        // Sample variances of {10, 20, 30} and {5, 15, 20}; medians of {1, 2, 3} and {4, 5, 6}.
        assertEquals(100.0, groups.get(0).getWeight(), 1e-9);
        // G2's sizes 5, 15 and 20 have a mean of 40/3; their squared deviations sum to 350/3, and
        // dividing by n-1 = 2 gives 175/3.
        assertEquals(175.0 / 3, groups.get(1).getWeight(), 1e-9);
        // Column 3 uses the default, Median: {1, 2, 3} gives 2 and {4, 5, 6} gives 5.
        assertEquals(2.0, groups.get(0).getValueAt(3));
        assertEquals(5.0, groups.get(1).getValueAt(3));
        double firstArea = groups.get(0).getBounds().getWidth() * groups.get(0).getBounds().getHeight();
        // G1's share of the 120000 square units is 100 / (100 + 175/3), about 75789.
        assertEquals(400 * 300 * 100.0 / (100.0 + 175.0 / 3), firstArea, 1e-6);
    }
}
