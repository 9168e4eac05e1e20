/*
 * Turns a node change from the image source into that node's path to the root, node first, and
 * stores it as the model's root-node selection; a null node clears the selection. For example, a
 * leaf under group g under root r gives [leaf, g, r].
 */
package com.daltevex.treemap.compute;

import com.daltevex.model.ImageSourceListener;
import com.daltevex.model.impl.ImageSourceEvent;

import java.util.ArrayList;
import java.util.List;

class NodeChangeListener implements ImageSourceListener {

    final AbstractTreeMapModel owner;

    NodeChangeListener(AbstractTreeMapModel _owner) {
        owner = _owner;
    }

    public void onNodeChanged(ImageSourceEvent event) {
        Object node = event.getValue();
        if (node != null) {
            List nodes = new ArrayList();
            do {
                nodes.add(node);
                node = owner.getParent(node);
            } while (node != null);
            owner.rootNodes.setSelected(nodes.toArray());
        } else {
            owner.rootNodes.clear();
        }
    }

}
