package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

/**
 * Bound to the label font source, which the constructor sets before attaching it.
 */
class LabelFontListener implements ValueListener {
    final DefaultSettings owner;

    LabelFontListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a label font change as a layout change, with the last two flags set.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
