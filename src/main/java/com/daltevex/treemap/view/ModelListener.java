package com.daltevex.treemap.view;

import com.daltevex.treemap.compute.LayoutEvent;
import com.daltevex.treemap.compute.TreeMapListener;

/**
 * A structure or layout change drops the cached shapes; every change recomputes the layout and
 * repaints (new colours too).
 */
class ModelListener implements TreeMapListener {
    final TreeMapPanel view;

    ModelListener(TreeMapPanel view) {
        this.view = view;
    }

    public void onChange(LayoutEvent e) {
        if (e.isStructureChanged() || e.isLayoutChanged()) {
            view.clearCache();
        }
        view.updateLayout();
        view.repaint();
    }

}
