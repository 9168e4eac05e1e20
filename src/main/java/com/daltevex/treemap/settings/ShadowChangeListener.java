package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the title font, whatever its class name says.
 */
class ShadowChangeListener implements ValueListener {
    final DefaultSettings owner;

    ShadowChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a title font change as the narrowest event, with all three flags false.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
