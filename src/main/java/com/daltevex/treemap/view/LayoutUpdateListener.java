/*
 * Recomputes the panel's layout on any value change; TreeMapPanel attaches it to the border model
 * of the view settings.
 */
package com.daltevex.treemap.view;

import com.daltevex.properties.core.ValueEvent;
import com.daltevex.properties.ValueListener;

class LayoutUpdateListener implements ValueListener {
    final TreeMapPanel view;

    LayoutUpdateListener(TreeMapPanel view) {
        this.view = view;
    }

    public void valueChanged(ValueEvent event) {
        view.updateLayout();
    }
}
