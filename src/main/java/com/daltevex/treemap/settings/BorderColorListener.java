package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the show-borders flag, whatever its class name says.
 */
class BorderColorListener implements ValueListener {
    final DefaultSettings owner;

    BorderColorListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a show-borders toggle as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
