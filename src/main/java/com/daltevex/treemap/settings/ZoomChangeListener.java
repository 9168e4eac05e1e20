package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

/**
 * Bound to the gamma value, whatever its class name says.
 */
class ZoomChangeListener implements RangeValueListener {
    final DefaultSettings owner;

    ZoomChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a gamma value change as a colour change, with only the last flag set.
     */
    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireColorChanged();
    }
}
