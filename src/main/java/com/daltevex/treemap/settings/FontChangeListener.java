package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the rendering model, whatever its class name says.
 */
class FontChangeListener implements ValueListener {
    final DefaultSettings owner;

    FontChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a rendering model change as the narrowest event, with all three flags false.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
