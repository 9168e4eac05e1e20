package com.daltevex.treemap.view;

import com.daltevex.model.ValueEvent;
import com.daltevex.model.ValueListener;

/**
 * Recomputes the layout when the bounds setting changes.
 */
class LayoutUpdateListener implements ValueListener {
    final TreeMapPanel view;

    LayoutUpdateListener(TreeMapPanel view) {
        this.view = view;
    }

    public void valueChanged(ValueEvent event) {
        view.updateLayout();
    }
}
