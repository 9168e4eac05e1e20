/*
 * Walks a subtree in preorder using a stack of child iterators. The top iterator yields the next
 * node, and that node's children are pushed above its remaining siblings. The model's getChildren
 * must not return null here.
 */
package com.daltevex.treemap.compute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

final class PreorderIterator implements Iterator {

    private final TreeMapModel model;

    private final Stack stack;


    public PreorderIterator(TreeMapModel model, Object root) {
        this.model = model;
        List<Object> e = new ArrayList<>(1);
        e.add(root);
        this.stack = new Stack();
        this.stack.push(e.iterator());
    }

    public boolean hasNext() {
        return !this.stack.empty() && ((Iterator) this.stack.peek()).hasNext();
    }

    public Object next() {
        Iterator iterator = (Iterator) this.stack.peek();
        Object o = iterator.next();
        Iterator children = this.model.getChildren(o).iterator();
        // The exhausted iterator is popped before the children are pushed; the other order would
        // pop the new children iterator instead.
        if (!iterator.hasNext()) {
            this.stack.pop();
        }
        if (children.hasNext()) {
            this.stack.push(children);
        }
        return o;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
