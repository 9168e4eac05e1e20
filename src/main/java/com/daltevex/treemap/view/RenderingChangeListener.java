/*
 * Repaints the whole view when its rendering settings change; setRenderingHints moves this
 * listener from one settings object to the next.
 */
package com.daltevex.treemap.view;

import com.daltevex.util.rendering.RenderingSettingsEvent;
import com.daltevex.util.rendering.RenderingSettingsListener;

class RenderingChangeListener implements RenderingSettingsListener {
    final AbstractTreeMapView view;

    RenderingChangeListener(AbstractTreeMapView view) {
        this.view = view;
    }

    public void settingsChanged(RenderingSettingsEvent event) {
        view.repaint();
    }
}
