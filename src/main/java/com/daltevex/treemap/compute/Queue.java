/*
 * A first-in, first-out list of QueueNodes. add appends at the tail, while remove and peek read
 * the head. Both remove and peek throw NoSuchElementException when the queue is empty. Every node
 * is created with this queue's owner.
 */
package com.daltevex.treemap.compute;

import java.util.NoSuchElementException;

/**
 * A simple queue backed by a singly linked list.
 */
final class Queue {
    QueueNode head;

    QueueNode tail;

    final NodeFactory owner;


    Queue(NodeFactory owner) {
        this.owner = owner;
    }

    public void add(Object o) {
        if (head == null) {
            this.head = this.tail = new QueueNode(owner, o, null);
        } else {
            this.tail.next = new QueueNode(owner, o, null);
            this.tail = this.tail.next;
        }
    }

    public Object remove() {
        if (this.head == null) {
            throw new NoSuchElementException("No more elements");
        }
        Object result = this.head.value;
        QueueNode n = this.head;
        this.head = this.head.next;
        // Clearing tail once the last element leaves lets the next add take the empty-queue
        // branch.
        if (this.head == null) {
            this.tail = null;
        } else {
            // Unlinks the removed node from the rest of the chain.
            n.next = null;
        }
        return result;
    }

    public Object peek() {
        if (this.head == null) {
            throw new NoSuchElementException("No more elements");
        }
        return this.head.value;
    }

    public boolean isEmpty() {
        return this.head == null;
    }
}
