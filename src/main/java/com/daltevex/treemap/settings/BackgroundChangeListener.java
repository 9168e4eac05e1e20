package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the highlight, background, label background and header colours, whatever its class name says.
 */
class BackgroundChangeListener implements ValueListener {
    final DefaultSettings owner;

    BackgroundChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a colour change as the narrowest event, with all three flags false.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
