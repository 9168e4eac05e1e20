package com.daltevex.treemap.settings;

import com.daltevex.properties.SortEvent;
import com.daltevex.properties.SortListener;

/**
 * Bound to the label columns model's sort events rather than to value events.
 */
class ModelEventListener implements SortListener {
    final DefaultSettings owner;

    ModelEventListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void sortChanged(SortEvent e) {
        // Relays a label columns change as a layout change, with the last two flags set.
        this.owner.fireLayoutChanged();
    }
}
