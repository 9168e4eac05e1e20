/*
 * Relays a change of the text colour holder as the narrowest settings event, with none of the
 * three flags set.
 */
package com.daltevex.treemap.settings;

import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

class OutlineChangeListener implements ValueListener {
    final DefaultSettings owner;

    OutlineChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void valueChanged(ValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
