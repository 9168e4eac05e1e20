package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the show-labels flag, whatever its class name says.
 */
class TextColorListener implements ValueListener {
    final DefaultSettings owner;

    TextColorListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a show-labels toggle as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
