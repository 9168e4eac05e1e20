package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the background model, whatever its class name says.
 */
class PaletteChangeListener implements ValueListener {
    final DefaultSettings owner;

    PaletteChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        // Relays a background model change as a layout change, with the last two flags set.
        this.owner.fireLayoutChanged();
    }
}
