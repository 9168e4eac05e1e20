package com.daltevex.treemap.settings;

import com.daltevex.listener.Listener;
import com.daltevex.listener.event.Event;

/**
 * Refreshes the settings on every event, whatever its type or source.
 */
class LayoutRefresher implements Listener {
    final DefaultSettings layout;

    LayoutRefresher(DefaultSettings layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(Event e) {
        layout.fireAllChanged();
    }
}
