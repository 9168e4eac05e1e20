package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the label model along with FillChangeListener, so each label change fires two events.
 */
class SizeChangeListener implements ValueListener {
    final DefaultSettings owner;

    SizeChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        // Relays a label model change as a layout change, so listeners see this event twice.
        this.owner.fireLayoutChanged();
    }
}
