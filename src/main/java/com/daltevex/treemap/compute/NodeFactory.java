package com.daltevex.treemap.compute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* This iterator returns all nodes in the data model, ordered in last in first out order.
*/
final class NodeFactory implements Iterator {
    private final Queue stack;

    private final TreeMapModel model;

    public NodeFactory(TreeMapModel model, Object root) {
        this.model = model;

        // Build the nodes chain stack
        List list = new ArrayList(1);
        list.add(root);
        stack = new Queue(this);
        stack.add(list.iterator());
    }
    /**
     * Only the top iterator is checked; this works because exhausted iterators are removed and
     * empty child iterators are never added.
     */
    public boolean hasNext() {
        return (!stack.isEmpty() && ((Iterator) stack.peek()).hasNext());
    }

    public Object next() {
        Iterator iterator = (Iterator) stack.peek();
        Object next = iterator.next();
        Iterator children = model.getChildren(next).iterator();
        // The exhausted iterator is removed before the children are added, so the children stay on
        // top.
        if (!iterator.hasNext()) {
            stack.remove();
        }
        if (children.hasNext()) {
            stack.add(children);
        }
        return next;
    }

    public void remove() {
        // Nodes come from the model and cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }
}
