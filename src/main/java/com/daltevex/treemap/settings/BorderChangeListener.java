package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the opacity model, whatever its class name says.
 */
class BorderChangeListener implements ValueListener {
    final DefaultSettings owner;

    BorderChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays an opacity model change as the narrowest event, with all three flags false.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
