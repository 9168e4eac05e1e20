/*
 * Iterable over a node's subtree; each call to iterator starts a new PreorderIterator bound to the
 * model.
 */
package com.daltevex.treemap.compute;

import java.util.Iterator;

class ChildIterable implements Iterable {

    final Object node;
    final AbstractTreeMapModel model;

    ChildIterable(AbstractTreeMapModel _model, Object _node) {
        model = _model;
        node = _node;
    }

    public Iterator iterator() {
        return new PreorderIterator(model, node);
    }
}
