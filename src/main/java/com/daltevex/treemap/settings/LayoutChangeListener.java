package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the border model, whatever its class name says.
 */
class LayoutChangeListener implements ValueListener {
    final DefaultSettings owner;

    LayoutChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a border model change as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
