package com.daltevex.treemap.compute;

import java.util.Iterator;

/**
 * Yields the node's ancestors through AncestorIterator.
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
