package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

/**
 * Bound to the maximum height value, whatever its class name says.
 */
class HeightChangeListener implements RangeValueListener {
    final DefaultSettings owner;

    HeightChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a maximum height change as a layout change, with the last two flags set.
     */
    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
