package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the labeling model, whatever its class name says.
 */
class LabelChangeListener implements ValueListener {
    final DefaultSettings owner;

    LabelChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a labeling model change as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
