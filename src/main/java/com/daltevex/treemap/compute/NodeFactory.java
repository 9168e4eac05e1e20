package com.daltevex.treemap.compute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* This iterator returns all nodes in the data model, ordered breadth first.
*/
final class NodeFactory implements Iterator {
    private final Queue queue;

    private final TreeMapModel model;

    public NodeFactory(TreeMapModel model, Object root) {
        this.model = model;

        // Build the nodes chain queue
        List list = new ArrayList(1);
        list.add(root);
        queue = new Queue(this);
        queue.add(list.iterator());
    }
    /**
     * Only the head iterator is checked; this works because exhausted iterators are removed and
     * empty child iterators are never added.
     */
    public boolean hasNext() {
        return (!queue.isEmpty() && ((Iterator) queue.peek()).hasNext());
    }

    public Object next() {
        Iterator iterator = (Iterator) queue.peek();
        Object next = iterator.next();
        Iterator children = model.getChildren(next).iterator();
        // The exhausted iterator is removed before the children are added, so the children come
        // after every node already queued.
        if (!iterator.hasNext()) {
            queue.remove();
        }
        if (children.hasNext()) {
            queue.add(children);
        }
        return next;
    }

    public void remove() {
        // Nodes come from the model and cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }
}
