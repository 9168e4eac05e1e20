package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the label model, which also carries a SizeChangeListener, so one change fires two
 * events.
 */
class FillChangeListener implements ValueListener {
    final DefaultSettings owner;

    FillChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        // Relays a label model change as a layout change, which sets the second and third flags.
        this.owner.fireLayoutChanged();
    }
}
