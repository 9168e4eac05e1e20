package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the algorithm model, whatever its class name says.
 */
class OpacityChangeListener implements ValueListener {
    final DefaultSettings owner;

    OpacityChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        // Relays an algorithm model change as a layout change, with the last two flags set.
        this.owner.fireLayoutChanged();
    }
}
