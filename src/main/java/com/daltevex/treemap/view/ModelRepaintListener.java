/*
 * Schedules a repaint within 10 milliseconds on any value change; TreeMapPanel attaches it to the
 * sort, image source and filter models.
 */
package com.daltevex.treemap.view;

import com.daltevex.properties.core.ValueEvent;
import com.daltevex.properties.ValueListener;

class ModelRepaintListener implements ValueListener {
    final TreeMapPanel view;

    ModelRepaintListener(TreeMapPanel view) {
        this.view = view;
    }

    public void valueChanged(ValueEvent event) {
        view.repaint(10);
    }
}
