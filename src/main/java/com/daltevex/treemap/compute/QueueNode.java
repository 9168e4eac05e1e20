/*
 * A single link of a Queue, holding a fixed value, its successor and its owner.
 */
package com.daltevex.treemap.compute;

final class QueueNode {

    public final Object value;

    public QueueNode next;

    final NodeFactory owner;


    public QueueNode(NodeFactory owner, Object value, QueueNode next) {
        this.owner = owner;
        this.value = value;
        this.next = next;
    }

}
