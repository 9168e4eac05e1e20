/*
 * Orders nodes by the sum of their shape's centre x and y, so nodes nearer the top-left of the
 * view sort first. Nodes whose shape is unknown sort before those with one, and two such nodes
 * count as equal.
 */
package com.daltevex.treemap.settings.style;

import com.daltevex.treemap.view.TreeMapView;

import java.awt.Dimension;
import java.awt.Shape;
import java.util.Comparator;

class ShapeCenterComparator implements Comparator {
    final TreeMapView view;
    final BaseRenderer renderer;

    /**
     * @param renderer the outer instance object reference
     * @param view     the view
     */
    ShapeCenterComparator(BaseRenderer renderer, TreeMapView view) {
        this.renderer = renderer;
        this.view = view;
    }

    public int compare(Object o1, Object o2) {
        int result;
        Shape s1 = view.getShape(o1);
        Shape s2 = view.getShape(o2);
        if (s1 != null) {
            if (s2 != null) {
                Dimension d = view.getModel().getSize();
                if (d != null) {
                    double w = d.getWidth();
                    double h = d.getHeight();
                    // Dividing by the model size weighs x and y equally; e.g. in a 400×200 model a
                    // centre at (100, 100) scores 0.75 and one at (300, 20) scores 0.85.
                    result = Double.compare(s1.getBounds2D().getCenterX() / w + s1.getBounds2D().getCenterY() / h,
                            s2.getBounds2D().getCenterX() / w + s2.getBounds2D().getCenterY() / h);
                } else {
                    // Without a model size, raw pixel sums are compared.
                    result = Double.compare(s1.getBounds2D().getCenterX() + s1.getBounds2D().getCenterY(),
                            s2.getBounds2D().getCenterX() + s2.getBounds2D().getCenterY());
                }
            } else {
                result = 1;
            }
        } else {
            if (s2 == null) {
                result = 0;
            } else {
                result = -1;
            }
        }
        return result;
    }

}
