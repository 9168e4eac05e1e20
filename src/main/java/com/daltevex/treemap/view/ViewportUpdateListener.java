/*
 * Recomputes the panel's layout on any value change; TreeMapPanel attaches it to the labeling
 * model of the view settings.
 */
package com.daltevex.treemap.view;

import com.daltevex.properties.core.ValueEvent;
import com.daltevex.properties.ValueListener;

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
