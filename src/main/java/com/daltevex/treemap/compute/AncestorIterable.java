/*
 * Iterable over a node's subtree; each call to iterator starts a new DepthFirstIterator bound to
 * the model.
 */
package com.daltevex.treemap.compute;

import java.util.Iterator;

class AncestorIterable implements Iterable {

    final Object node;
    final AbstractTreeMapModel model;

    AncestorIterable(AbstractTreeMapModel _model, Object _node) {
        model = _model;
        node = _node;
    }

    public Iterator iterator() {
        return new DepthFirstIterator(model, node);
    }
}
