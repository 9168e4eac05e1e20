package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the style model, whatever its class name says.
 */
class LabelChangeListener implements ValueListener {
    final DefaultSettings owner;

    LabelChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a style model change as a style change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireStyleChanged();
    }
}
