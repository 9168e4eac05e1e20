/*
 * Tests whether two shapes may overlap by descending their quadtrees together. Only pairs of nodes
 * whose boxes intersect are split further, and an intersecting pair of leaves counts as an
 * overlap. The tree covers the shape's bounds enlarged by a fudge factor, so shapes that lie close
 * but do not touch also count.
 */
package com.daltevex.treemap.settings.layout.cloud;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Stack;

public class OverlapChecker {
    QuadNode root;

    public OverlapChecker(Shape wrapped, int depth, double fudge) {
        final Rectangle2D bounds = wrapped.getBounds2D();
        // With fudge 1.2 and width 100, the extra width is 20; x moves left by 10 so the shape
        // stays centred in the 120-wide box.
        final double extraWidth = bounds.getWidth() * (fudge - 1.0);
        final double extraHeight = bounds.getHeight() * (fudge - 1.0);
        bounds.setRect(bounds.getX() - extraWidth/2, bounds.getY() - extraHeight/2, bounds.getWidth() + extraWidth, bounds.getHeight() + extraHeight);
        // Passing depth - 1 counts the root as a level: depth 4 gives nodes at depths 3 down to 0,
        // with leaves one eighth of the root's width.
        root = new QuadNode(bounds, wrapped, depth - 1);

    }

    public boolean overlaps(OverlapChecker that) {
        QuadNode a, b;

        // create an initial pair containing the root nodes of each collider
        Stack<NodePair> next = new Stack<NodePair>();
        NodePair first = new NodePair(this.root, that.root);
        next.push(first);

        a = this.root;
        b = that.root;
        if (a.getBounds().intersects(b.getBounds())) {
            // Inside the loop, a leaf stands in for its own children, so a leaf can still be
            // paired with the other tree's smaller nodes.
            QuadNode[] thisChildren;
            QuadNode[] thatChildren;
            do {

                // grab pairs of quadnodes to check for overlap
                if (!a.isLeaf()) {
                    thisChildren = a.getChildren();
                } else thisChildren = new QuadNode[] {a};
                if (!b.isLeaf()) {
                    thatChildren = b.getChildren();
                } else thatChildren = new QuadNode[] {b};

                for (QuadNode n1 : thisChildren) {
                    if (n1 != null) {
                        for (QuadNode n2 : thatChildren) {
                            if (n2 != null) {
                                if (n1.getBounds().intersects(n2.getBounds())) {
                                    if (n1.isLeaf() && n2.isLeaf()) {
                                        return true;
                                    } else {
                                        // create and queue node pair for next splitting
                                        next.push(new NodePair(n1, n2));
                                    }
                                }
                            }
                        }
                    }
                }

                NodePair np = next.pop();
                a = np.getFirst();
                b = np.getSecond();
            } while (next.size() > 0);
        }
        return false;
    }

    /**
     * Moves the whole tree to an absolute offset from where it was built; repeated calls do not
     * add up.
     */
    public void translate(double x, double y) {
        // translates the origin of this overlap collider
        root.translate(x, y);
    }
}
