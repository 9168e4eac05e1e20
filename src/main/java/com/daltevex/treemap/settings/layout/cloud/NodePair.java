/*
 * Holds two quadtree nodes, one from each OverlapChecker, handled together.
 */
package com.daltevex.treemap.settings.layout.cloud;

public class NodePair {
	QuadNode first, second;

	public NodePair(QuadNode first, QuadNode second) {
		this.first = first;
		this.second = second;
	}

	public QuadNode getFirst() {
		return first;
	}

	public QuadNode getSecond() {
		return second;
	}
}
