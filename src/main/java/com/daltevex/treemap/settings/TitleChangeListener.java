/*
 * Relays a change of the border colour holder as the narrowest settings event, with none of the
 * three flags set.
 */
package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

class TitleChangeListener implements ValueListener {
    final DefaultSettings owner;

    TitleChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
