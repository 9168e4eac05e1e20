package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the palette model, whatever its class name says.
 */
class OpacityChangeListener implements ValueListener {
    final DefaultSettings owner;

    OpacityChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        // Relays a palette model change as a style change, with the last two flags set.
        this.owner.fireStyleChanged();
    }
}
