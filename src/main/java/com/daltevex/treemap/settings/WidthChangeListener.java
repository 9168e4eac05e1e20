package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

/**
 * Bound to the scale value, whatever its class name says.
 */
class WidthChangeListener implements RangeValueListener {
    final DefaultSettings owner;

    WidthChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a scale range value change as a layout change, with the last two flags set.
     */
    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireLayoutChanged();
    }
}
