package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

/**
 * Bound to the light source X value, whatever its class name says.
 */
class ScaleChangeListener implements RangeValueListener {
    final DefaultSettings owner;

    ScaleChangeListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a light source X change as a colour change, with only the last flag set.
     */
    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireColorChanged();
    }
}
