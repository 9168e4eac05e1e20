package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

/**
 * Bound to the light source Y value, whatever its class name says.
 */
class MarginChangeListener implements RangeValueListener {
    final DefaultSettings owner;

    MarginChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a light source Y change as a colour change, with only the last flag set.
     */
    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireColorChanged();
    }
}
