package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the gap model, whatever its class name says.
 */
class SelectionChangeListener implements ValueListener {
    final DefaultSettings owner;

    SelectionChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a gap model change as a style change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireStyleChanged();
    }
}
