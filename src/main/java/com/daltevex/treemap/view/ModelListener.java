package com.daltevex.treemap.view;

import com.daltevex.treemap.compute.LayoutEvent;
import com.daltevex.treemap.compute.TreeMapListener;

/**
 * A structure change drops the cached shapes; every change recomputes the layout.
 */
class ModelListener implements TreeMapListener {
    final TreeMapPanel view;

    ModelListener(TreeMapPanel view) {
        this.view = view;
    }

    public void onChange(LayoutEvent e) {
        if (e.isStructureChanged()) {
            view.clearCache();
        }
        view.updateLayout();
    }

}
