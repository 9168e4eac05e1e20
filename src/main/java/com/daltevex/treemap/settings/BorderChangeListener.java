package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the depth model, whatever its class name says.
 */
class BorderChangeListener implements ValueListener {
    final DefaultSettings owner;

    BorderChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a depth model change as the narrowest event, with all three flags false.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
