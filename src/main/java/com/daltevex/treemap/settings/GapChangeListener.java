package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the size, height and hiding models, whatever its class name says.
 */
class GapChangeListener implements ValueListener {
    final DefaultSettings owner;

    GapChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a change of these models as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
