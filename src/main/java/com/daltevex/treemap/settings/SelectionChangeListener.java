package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the transform model, whatever its class name says.
 */
class SelectionChangeListener implements ValueListener {
    final DefaultSettings owner;

    SelectionChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a transform model change as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
