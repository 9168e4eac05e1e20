package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the aggregation model, whatever its class name says.
 */
class ContrastChangeListener implements ValueListener {
    final DefaultSettings owner;

    ContrastChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        // Relays an aggregation model change as a layout change, with the last two flags set.
        this.owner.fireLayoutChanged();
    }
}
