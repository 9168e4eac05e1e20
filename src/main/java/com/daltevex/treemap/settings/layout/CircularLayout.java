package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.CellData;
import com.daltevex.treemap.compute.MutableCellData;
import com.daltevex.treemap.compute.TreeMapModel;

import org.apache.commons.math3.complex.Complex;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A {@code CircularLayout} layout allows to display of a tree
 * model with a circular layout.
 *
 * @see CellData
 * @see ArrayList
 */
public class CircularLayout implements PaletteChoice {

    @Override
    public Iterable<?> getChildren(final TreeMapModel model, final Object node) {
        return model.getDescendantsPostorder(node);
    }

    @Override
    public void layout(final Shape parentBounds, final MutableCellData parent, final MutableCellData[] children, final double totalWeight) {
        // Get sub tree's circles.
        ArrayList circles = new ArrayList();
        // circles keeps the order of children. packCircles sorts only a copy, so circles.get(i)
        // below still matches children[i].
        for (CellData node : children) {
            Circle circle = new Circle();
            if (node.isLeaf()) {
                // The leaf radius makes the circle's area equal its weight: weight 4π gives radius
                // 2.
                circle.r = Math.max(0, Math.sqrt(node.getWeight() / Math.PI));
            } else {
                // A non-leaf's weight already holds its enclosing radius, stored by setWeight
                // below when that node was laid out as a parent.
                circle.r = node.getWeight();
            }
            circles.add(circle);
        }
        // Pack the sub tree circles.
        packCircles(circles);
        // Get the sub tree's root's circle, center it at 0,0.  Compute the size of the enclosing rectangle
        Circle enclosingCircle = enclosingCircle(circles);
        // Moves the enclosing center to the origin, so child shapes are relative to the parent's
        // center, as arrangeChildren expects.
        for (Iterator i = circles.iterator(); i.hasNext(); ) {
            Circle circle = (Circle) i.next();
            circle.x -= enclosingCircle.x;
            circle.y -= enclosingCircle.y;
        }
        enclosingCircle = enclosingCircle(circles);
        // The enclosing radius becomes the parent's weight; NaN is stored as 0.
        parent.setWeight(Math.max(0, Double.isNaN(enclosingCircle.r) ? 0.0 : enclosingCircle.r));
        Rectangle2D parentEnclosingRectangle2D = enclosingCircle.getBounds();
        // Create the map from the circles
        for (int i = 0; i < children.length; i++) {
            Circle circle = (Circle) circles.get(i);
            MutableCellData node = children[i];
            Rectangle2D bounds = circle.getBounds();
            node.setShape(new Ellipse2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
        }

        parent.setShape(new Ellipse2D.Double(parentEnclosingRectangle2D.getX(), parentEnclosingRectangle2D.getY(), parentEnclosingRectangle2D.getWidth(), parentEnclosingRectangle2D.getHeight()));
    }

    @Override
    public void arrangeChildren(final Rectangle2D bounds, final TreeMapModel model, final Object node) {
        // Shift each circle from coordinates relative to its parent's center to absolute coordinates
        Iterable<?> children = model.getDescendants(node);
        // A child's shift adds its parent's current center, so a parent must already be in
        // absolute coordinates when its children are visited.
        for (Object aChildren : children) {
            Object currentParent = model.getParent(aChildren);
            // only circles whose parent has a parent itself are shifted
            if (currentParent == null || model.getParent(currentParent) == null) continue;
            // The casts need shapes that are still the Ellipse2D.Double set by layout. After the
            // scaling below they are general shapes, so this step cannot be repeated on them.
            Ellipse2D.Double parentCircle = (Ellipse2D.Double) model.getShape(currentParent);
            Ellipse2D.Double circle = (Ellipse2D.Double) model.getShape(aChildren);
            circle.x += parentCircle.x + parentCircle.width / 2;
            circle.y += parentCircle.y + parentCircle.height / 2;
        }
        // Scale from circular to rectangular coordinates

        // Get the scaling factors given by the bounds parameter
        Rectangle2D nodeBounds = model.getShape(node).getBounds2D();
        // The shorter side is used for both axes. The node's bounds are a circle's, so scaleX
        // equals scaleY and circles stay round. Bounds of 800×600 with a node diameter of 20 give
        // scale 30 and a 600×600 square.
        double w = Math.min(bounds.getWidth(), bounds.getHeight());
        double scaleX = w / nodeBounds.getWidth();
        double scaleY = w / nodeBounds.getHeight();

        // Apply the scale and translation transform to the circle's shape.
        for (Object aChildren : model.getDescendants(node)) {
            // Moves the node's scaled bounding box corner to (0,0).
            final double translateX = -nodeBounds.getMinX() * scaleX;
            final double translateY = -nodeBounds.getMinY() * scaleY;
            final AffineTransform at = new AffineTransform(scaleX, 0.0, 0.0, scaleY, translateX, translateY);
            model.setShape(aChildren, at.createTransformedShape(model.getShape(aChildren)));
        }
    }

    String getName() {
        return "Circular";
    }


    @Override
    public String toString() {
        return getName();
    }

    /**
     * The main circle-packing routine.
     */
    private static void packCircles(ArrayList circles) {
        // Tolerance that lets a circle try a pair whose gap is slightly smaller than its radius.
        double EPSILON = .01;
        switch (circles.size()) {
            case 0:
                return;
            case 1:
                Circle c = (Circle) circles.get(0);
                c.x = 0;
                c.y = 0;
                return;
            // The two circles touch on the x axis: radii 2 and 1 give centers at −1 and 2, three
            // apart.
            case 2: {
                Circle c1 = (Circle) circles.get(0);
                Circle c2 = (Circle) circles.get(1);
                double r = c1.r + c2.r;
                c1.x = c1.r - r;
                c2.x = r - c2.r;
                c2.y = 0;
                c1.y = 0;
                return;
            }
            // No break: unless the four radii are close, this falls through to the general packing
            // below.
            case 4: {
                ArrayList sortedCircles = (ArrayList) circles.clone();
                Collections.sort(sortedCircles);
                // Largest radius over smallest, at least 1 after sorting. Under 1.3 the four
                // circles sit in a 2×2 grid, each touching both axes.
                double d = ((Circle) sortedCircles.get(0)).r / ((Circle) sortedCircles.get(3)).r;
                if (d < 1.3) {
                    Circle c1 = (Circle) sortedCircles.get(0);// upper left
                    Circle c2 = (Circle) sortedCircles.get(1);// lower right
                    Circle c3 = (Circle) sortedCircles.get(2);// upper right
                    Circle c4 = (Circle) sortedCircles.get(3);// lower left
                    c1.x = c1.y = -c1.r;
                    c2.x = c2.y = c2.r;
                    c3.x = c3.r;
                    c3.y = -c3.r;
                    c4.x = -c4.r;
                    c4.y = c4.r;
                    return;
                }
            }
        }
        double f;
        double minRadius;
        Circle c;
        // Sorting a copy keeps the caller's list in children order. The three largest circles are
        // placed first.
        ArrayList sortedCircles = (ArrayList) circles.clone();
        Collections.sort(sortedCircles);
        Circle a = (Circle) sortedCircles.get(0);
        Circle b = (Circle) sortedCircles.get(1);
        c = (Circle) sortedCircles.get(2);
        // Place the first three circles tangent to each other.
        double xa = b.r + c.r;
        double xb = a.r + c.r;
        double yb = a.r + b.r;
        // Height of c above the a–b line by Heron's formula. The triangle of centers has sides
        // a.r+b.r, a.r+c.r and b.r+c.r, and its semiperimeter is a.r+b.r+c.r. Radii 1,1,1 give yc
        // = √3 and c.x = 0.
        double yc = 2 * Math.sqrt(a.r * b.r * c.r * (a.r + b.r + c.r)) / yb;
        a.x = -a.r;
        a.y = 0;
        b.x = b.r;
        b.y = 0;
        c.x = a.x + Math.sqrt(xb * xb - yc * yc);
        c.y = yc;
        Point2D.Double point = new Point2D.Double();
        AffineTransform at = new AffineTransform();
        // Shifting by a.r − b.r moves a to −b.r and b to a.r, and all three stay tangent.
        f = a.r - b.r;
        a.x += f;
        b.x += f;
        c.x += f;
        // Add the rest of the circles one by one using the front-chain
        if (sortedCircles.size() > 3) {
            // smallest radius: tangent gaps below it are not kept in the chain
            minRadius = ((Circle) sortedCircles.get(sortedCircles.size() - 1)).r;
            ArrayList frontChain = new ArrayList();
            Circle fa, fb;
            // Each pair is a gap on the outer front where a new circle may be placed tangent to
            // both circles.
            frontChain.add(new CirclePair(b, a));
            frontChain.add(new CirclePair(a, c));
            frontChain.add(new CirclePair(c, b));
            CirclePair crb;
            double r = tangentRadius(a.r, b.r, c.r);
            // The pairs carrying a radius record the hole between the three starting circles, and
            // are kept only if the smallest circle fits there.
            if (r >= minRadius) {
                frontChain.add(crb = new CirclePair(a, b, r));
                frontChain.add(new CirclePair(c, a, r));
                frontChain.add(new CirclePair(b, c, r));
            }

            Point2D.Double bestPlacement = new Point2D.Double();
            CirclePair leastFill;
            int leastIdx = -1;
            leastFill = null;
            for (int k = 3; k < sortedCircles.size(); k++) {
                c = (Circle) sortedCircles.get(k);
                bestPlacement.x = Double.MAX_VALUE;
                bestPlacement.y = Double.MAX_VALUE;
                double dist;
                int bestCID;
                bestCID = -1;
                fa = null;

                for (int i = 0; i < frontChain.size(); i++) {
                    // try placing the current circle tangent to both circles of this pair
                    crb = (CirclePair) frontChain.get(i);
                    // check if the current circle could be placed here without problems, skip otherwise. We check
                    // by comparing the gap to the radius of the current circle.
                    if (crb.gap < (c.r - EPSILON)) {
                        continue;
                    }
                    fa = crb.first;
                    fb = crb.second;
                    double cr1, cr2;
                    double ad, bc, dd;
                    cr1 = c.r;
                    cr2 = fb.r;
                    bc = cr2 + cr1;
                    ad = fa.r + cr1;
                    dd = fa.r + cr2;
                    // This is the same Heron height as above, for the triangle fa, fb, c: the
                    // offset across the fa–fb line, then the offset along it.
                    double across = 2 * Math.sqrt(fa.r * fb.r * cr1 * (fa.r + fb.r + cr1)) / dd;
                    double along = Math.sqrt(ad * ad - across * across);
                    Point2D.Double tp = point;
                    tp.x = along;
                    tp.y = across;
                    // Rotates the local frame so its x axis runs from fa toward fb, then moves it
                    // to fa; the order within the pair decides which side c lands on.
                    double rz = Math.atan2(fb.y - fa.y, fb.x - fa.x);
                    at.setToIdentity();
                    at.translate(fa.x, fa.y);
                    at.rotate(rz);
                    at.transform(tp, tp);
                    // Check to see if those coordinates are better than the best we have.
                    dist = (tp.x) * (tp.x) + (tp.y) * (tp.y);
                    if (dist >= bestPlacement.x * bestPlacement.x + bestPlacement.y * bestPlacement.y) continue;
                    c.x = tp.x;
                    c.y = tp.y;
                    // Check to see if the circle with those coordinates overlaps any other circle
                    int j = 0;
                    // Checks against every circle placed before c, which are exactly the indices
                    // below k in sorted order.
                    for (; j < k; j++) {
                        if (c.overlaps((Circle)sortedCircles.get(j),0.01)) {
                            // Narrows this pair's gap to c's distance from the blocking edge, so
                            // later circles wider than that skip this pair.
                            crb.gap = c.gapTo((Circle)sortedCircles.get(j));
                            break;
                        }
                    }
                    if (j < k) continue;
                    if (c.x * c.x + c.y * c.y < bestPlacement.x * bestPlacement.x + bestPlacement.y * bestPlacement.y) {
                        bestPlacement.x = c.x;
                        bestPlacement.y = c.y;
                        bestCID = i;
                    }
                }
                if (bestCID >= 0) {
                    c.x = bestPlacement.x;
                    c.y = bestPlacement.y;
                    // We have the best location for the current circle. Turn the pair into it's two halves.
                    fa = ((CirclePair) frontChain.get(bestCID)).first;
                    fb = ((CirclePair) frontChain.get(bestCID)).second;
                    // tangent circle
                    {
                        double tngcRad = tangentRadius(fa.r, fb.r, c.r);
                        // If we have enough room for this circle we keep it and store how much room is left between it and the other two.
                        // If we don't have enough room at all for this circle we remove it from the chain.
                        if (tngcRad >= minRadius) {
                            ((CirclePair) frontChain.get(bestCID)).gap = tngcRad;
                            frontChain.add(crb = new CirclePair(c, fa, tngcRad));
                            frontChain.add(crb = new CirclePair(fb, c, tngcRad));
                        } else {
                            frontChain.remove(bestCID);
                        }
                    }
                    // The placed circle splits the pair into two new front pairs, one on each side
                    // of it.
                    frontChain.add(crb = new CirclePair(fa, c));
                    frontChain.add(crb = new CirclePair(c, fb));
                }
            }
        }
    }

    /**
     * Radius of the circle fitting in the gap between three mutually tangent circles.
     */
    private static double tangentRadius(double n1, double n2, double n3) {
        // Inner Soddy radius, r1·r2·r3 / (r1r2 + r1r3 + r2r3 + 2√(r1r2r3(r1+r2+r3))). Radii 1,1,1
        // give 1/(3+2√3) ≈ 0.155.
        return n1 * n2 * n3
                / (n1 * n3 +
                n1 * n2 +
                n2 * n3 +
                Math.sqrt(4 * n1 * n2 * n3 *
                        (n1 + n2 + n3)));
    }

    /**
     * Finds a circle tangent to the three given circles from their curvatures and
     * their centers taken as complex numbers.
     */
    private static Circle tangentCircle(Circle ca, Circle cb, Circle cc) {
        double ra = ca.r;
        double rb = cb.r;
        double rc = cc.r;
        double k1 = 1. / ra;
        double k2 = 1. / rb;
        double k3 = 1. / rc;
        double k4 = Math.abs(k1 + k2 + k3 - 2. * Math.sqrt(k1 * k2 + k2 * k3 + k3 * k1));
        Complex l1 = (new Complex(k1, 0)).multiply(new Complex(ca.x, ca.y));
        Complex l2 = (new Complex(k2, 0)).multiply(new Complex(cb.x, cb.y));
        Complex l3 = (new Complex(k3, 0)).multiply(new Complex(cc.x, cc.y));
        Complex tmp =
                (l1.add(l2)).add(l3);
        Complex l4 = tmp.subtract(((new Complex(2, 0)).multiply((l1.multiply(l2)).add(l2.multiply(l3)).add(l3.multiply(l1)).sqrt()))).divide(new Complex(k4, 0));
        // On NaN a zero circle at the origin is returned; enclosingCircle still grows it to cover
        // every circle.
        if (l4.isNaN() || Double.isNaN(1 / k4)) return new Circle();
        return new Circle(-l4.getReal(), -l4.getImaginary(), 1. / k4);
    }

    /**
     * Find a circle that encloses all the given circles.
     *
     * @param circles the circles to enclose
     * @return Enclosing circle
     */
    private static Circle enclosingCircle(ArrayList circles) {
        Circle c = null, enclosingRectangleIntermediateCircle;
        // First candidate: built from the first three circles in list order, then grown until
        // every circle fits inside.
        if (circles.size() >= 3) {
            c = tangentCircle((Circle) circles.get(0), (Circle) circles.get(1), (Circle) circles.get(2));

            for (Iterator i = circles.iterator(); i.hasNext(); ) {
                Circle circle = (Circle) i.next();
                double dist = Math.sqrt((c.x - circle.x) * (c.x - circle.x) + (c.y - circle.y) * (c.y - circle.y));
                c.r = Math.max(c.r, dist + circle.r);
            }
        }
        Rectangle2D.Double r = boundingBox(circles);
        // Second candidate, centered on the bounding box. The smaller of the two is returned, and
        // with fewer than three circles only this one exists.
        enclosingRectangleIntermediateCircle = new Circle(r.getCenterX(), r.getCenterY(), Math.max(r.width, r.height) / 2);
        for (Iterator i = circles.iterator(); i.hasNext(); ) {
            Circle circle = (Circle) i.next();
            double dist = Math.sqrt((enclosingRectangleIntermediateCircle.x - circle.x) * (enclosingRectangleIntermediateCircle.x - circle.x) + (enclosingRectangleIntermediateCircle.y - circle.y) * (enclosingRectangleIntermediateCircle.y - circle.y));
            enclosingRectangleIntermediateCircle.r = Math.max(enclosingRectangleIntermediateCircle.r, dist + circle.r);
        }
        if ((c == null) || (enclosingRectangleIntermediateCircle.r < c.r))
            return enclosingRectangleIntermediateCircle;
        else
            return c;
    }

    /**
     * Bounding box for a list.
     */
    private static Rectangle2D.Double boundingBox(ArrayList circles) {
        double minX = Double.MAX_VALUE,
                maxX = Double.MIN_VALUE,
                minY = Double.MAX_VALUE,
                maxY = Double.MIN_VALUE;
        for (Iterator i = circles.iterator(); i.hasNext(); ) {
            Circle circle = (Circle) i.next();
            minX = Math.min(minX, circle.x - circle.r);
            maxX = Math.max(maxX, circle.x + circle.r);
            minY = Math.min(minY, circle.y - circle.r);
            maxY = Math.max(maxY, circle.y + circle.r);
        }
        return new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY);
    }
}
