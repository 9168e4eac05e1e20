package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

/**
 * Bound to the X offset value, whatever its class name says.
 */
class ScaleChangeListener implements RangeValueListener {
    final DefaultSettings owner;

    ScaleChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays an X offset change as a size change, with only the last flag set.
     */
    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireSizeChanged();
    }
}
