package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the colour model, whatever its class name says.
 */
class ValueRangeListener implements ValueListener {
    final DefaultSettings owner;

    ValueRangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a colour model change as a colour change, with only the last flag set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireColorChanged();
    }
}
