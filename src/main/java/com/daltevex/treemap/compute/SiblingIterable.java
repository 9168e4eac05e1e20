package com.daltevex.treemap.compute;

import java.util.Iterator;

/**
 * Yields the node and its descendants, breadth first, through NodeFactory.
 */
class SiblingIterable implements Iterable {

    final Object node;
    final AbstractTreeMapModel model;

    SiblingIterable(AbstractTreeMapModel _model, Object _node) {
        model = _model;
        node = _node;
    }

    public Iterator iterator() {
        return new NodeFactory(model, node);
    }
}
