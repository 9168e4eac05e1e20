/*
 * Quadtree node over a shape. A node above depth 0 splits its box into four quadrants and keeps a
 * child only where the shape intersects, so the leaves trace the outline. Each node remembers its
 * first corner, which makes translate an absolute move.
 */
package com.daltevex.treemap.settings.layout.cloud;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class QuadNode {
	private Point origin = new Point();
	private Rectangle2D bounds = new Rectangle2D.Double();
	private QuadNode[] children = new QuadNode[4];
	/**
	 * Shared by all nodes; the constructor copies it on its first line and the loop resets it
	 * before each quadrant, so recursive calls that overwrite it do no harm.
	 */
	private static Rectangle2D scratch = new Rectangle2D.Double();
	private final boolean leaf;

	public QuadNode(Rectangle2D bounds, Shape wrapped, int depth) {
		this.bounds.setRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		origin.set(bounds.getX(), bounds.getY());
		if (depth > 0) {
			leaf = false;
			double hx = bounds.getWidth() / 2;
			double hy = bounds.getHeight() / 2;

			// create the four quadrants for children
			double x, y;
			// Quadrant order: 0 is high x, low y; 1 is low x, low y; 2 is low x, high y; 3 is high
			// x, high y.
			for (int i = 0; i < 4; i++) {
				if (i == 1 || i == 2) {
					x = this.bounds.getX();
				} else {
					x = this.bounds.getX() + hx;
				}

				if (i < 2) {
					y = this.bounds.getY();
				} else {
					y = this.bounds.getY() + hy;
				}

				scratch.setRect(x, y, hx, hy);
				if (wrapped.intersects(scratch)) {
					children[i] = new QuadNode(scratch, wrapped, depth - 1);
				}
			}
		} else {
			leaf = true;
		}
	}

	public Rectangle2D getBounds() {
		return bounds;
	}

	public QuadNode[] getChildren() {
		return children;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void translate(double x, double y) {
		bounds.setRect(origin.x + x, origin.y + y, bounds.getWidth(), bounds.getHeight());
		// translate children
		if (!leaf) {
			for (QuadNode child : children) {
				if (child != null)
					child.translate(x, y);
			}
		}
	}

}
