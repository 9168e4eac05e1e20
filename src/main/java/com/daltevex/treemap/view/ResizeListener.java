/*
 * Forwards every resize of the panel to onResize, which passes the new size on to the tree map
 * model.
 */
package com.daltevex.treemap.view;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
    final TreeMapPanel view;

    ResizeListener(TreeMapPanel view) {
        this.view = view;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        view.onResize();
    }
}
