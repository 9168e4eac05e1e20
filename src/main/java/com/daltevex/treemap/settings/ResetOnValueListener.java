/*
 * Relays a change of the width range value as the narrowest settings event, with none of the three
 * flags set.
 */
package com.daltevex.treemap.settings;

import com.daltevex.range.RangeValueEvent;
import com.daltevex.range.RangeValueListener;

class ResetOnValueListener implements RangeValueListener {
    final DefaultSettings owner;

    ResetOnValueListener(DefaultSettings owner) {
        this.owner = owner;
    }

    public void rangeValueChanged(RangeValueEvent e) {
        this.owner.fireBasicChanged();
    }
}
