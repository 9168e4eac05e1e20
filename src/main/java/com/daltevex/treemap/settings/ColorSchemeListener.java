package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the ordering model, whatever its class name says.
 */
class ColorSchemeListener implements ValueListener {
    final DefaultSettings owner;

    ColorSchemeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays an ordering model change as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
