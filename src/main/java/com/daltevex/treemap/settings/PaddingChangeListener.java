package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

/**
 * Bound to the light source Z value, whatever its class name says.
 */
class PaddingChangeListener implements RangeValueListener {
    final DefaultSettings owner;

    PaddingChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a light source Z change as a colour change, with only the last flag set.
     */
    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireColorChanged();
    }
}
