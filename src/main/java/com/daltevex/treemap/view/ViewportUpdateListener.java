package com.daltevex.treemap.view;

import com.daltevex.model.ValueEvent;
import com.daltevex.model.ValueListener;

/**
 * Recomputes the layout when the viewport setting changes.
 */
class ViewportUpdateListener implements ValueListener {
    final TreeMapPanel view;

    ViewportUpdateListener(TreeMapPanel view) {
        this.view = view;
    }

    @Override
    public void valueChanged(ValueEvent event) {
        view.updateLayout();
    }
}
