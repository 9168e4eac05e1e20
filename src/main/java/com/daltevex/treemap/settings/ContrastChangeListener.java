package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the colour palette model, whatever its class name says.
 */
class ContrastChangeListener implements ValueListener {
    final DefaultSettings owner;

    ContrastChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        // Relays a colour palette model change as a style change, with the last two flags set.
        this.owner.fireStyleChanged();
    }
}
