package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the shadow model, whatever its class name says.
 */
class ColorSchemeListener implements ValueListener {
    final DefaultSettings owner;

    ColorSchemeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a shadow model change as a style change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireStyleChanged();
    }
}
