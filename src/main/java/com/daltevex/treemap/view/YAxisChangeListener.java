/*
 * Clears the panel's cached screen shapes whenever the y scale changes, because those shapes were
 * mapped with the old scale.
 */
package com.daltevex.treemap.view;

import com.daltevex.scale.ScaleEvent;
import com.daltevex.scale.ScaleListener;

class YAxisChangeListener implements ScaleListener {
    final TreeMapPanel view;

    YAxisChangeListener(TreeMapPanel view) {
        this.view = view;
    }

    public void scaleChanged(ScaleEvent event) {
        view.clearCache();
    }
}
