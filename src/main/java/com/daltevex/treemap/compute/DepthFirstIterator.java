/*
 * Walks a subtree in postorder, so each node's descendants are returned before the node itself.
 * Each child gets its own nested iterator, which is drained before the next child is started. The
 * node is returned last, and hasNext turns false after that.
 */
package com.daltevex.treemap.compute;

import java.util.Collections;
import java.util.Iterator;

/**
 * Iterates over a node and all its descendants, returning the children's
 * subtrees first and the node itself last.
 */
final class DepthFirstIterator implements Iterator {

    private Object current;

    private final Iterator childIterator;

    private Iterator subIterator;

    private final TreeMapModel model;


    public DepthFirstIterator(TreeMapModel model, Object root) {
        this.model = model;
        this.current = root;
        // If the model returns null children, an error is printed and the node is treated as
        // childless.
        Iterable children = model.getChildren(this.current);
        if (children == null) {
            System.err.println("No children for " + this.current);
            this.childIterator = Collections.EMPTY_LIST.iterator();
        } else {
            this.childIterator = children.iterator();
        }
        this.subIterator = Collections.EMPTY_LIST.iterator();
    }

    public boolean hasNext() {
        return this.current != null;
    }

    /**
     * Once the root has been returned, current is null, so further calls return null.
     */
    public Object next() {
        Object next = null;
        if (this.subIterator.hasNext()) {
            next = this.subIterator.next();
        } else if (this.childIterator.hasNext()) {
            // Starts a nested walk over the next child and returns its first postorder node, which
            // is the child's deepest first descendant.
            this.subIterator = new DepthFirstIterator(this.model, this.childIterator.next());
            next = this.subIterator.next();
        } else {
            next = this.current;
            this.current = null;
        }
        return next;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
