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
     * Relays a title font change as a layout change, with the last two flags set: the header
     * strip that the labeling keeps out of each group's layout is as high as this font.
     */
    public void valueChanged(ValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
