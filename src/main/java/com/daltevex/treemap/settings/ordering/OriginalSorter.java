/*
 * Ordering setting that keeps cells in their given order, returning the very array it receives
 * instead of a copy.
 */
package com.daltevex.treemap.settings.ordering;

import com.daltevex.treemap.compute.MutableCellData;

public class OriginalSorter implements ShadowSetting {

    public MutableCellData[] sort(MutableCellData[] cellArray) {
        return cellArray;
    }

    public String toString() {
        return "Original";
    }
}
