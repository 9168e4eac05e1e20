package com.daltevex.treemap.settings;

import com.daltevex.properties.SortEvent;
import com.daltevex.properties.SortListener;

/**
 * Bound to the focus flag's sort events rather than to value events.
 */
class ModelEventListener implements SortListener {
    final DefaultSettings owner;

    ModelEventListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void sortChanged(SortEvent e) {
        // Relays a focus flag change as a style change, with the last two flags set.
        this.owner.fireStyleChanged();
    }
}
