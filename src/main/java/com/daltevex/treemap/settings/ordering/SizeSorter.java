/*
 * Ordering setting that sorts a copy of the cell array by descending weight and leaves the
 * caller's array in its order.
 */
package com.daltevex.treemap.settings.ordering;

import com.daltevex.treemap.compute.MutableCellData;

import java.util.Arrays;

public class SizeSorter implements ShadowSetting {

    public MutableCellData[] sort(MutableCellData[] cellArray) {
        // Only the array is copied; the cells are shared with the caller.
        final MutableCellData[] clone = cellArray.clone();
        Arrays.sort(clone, new SizeComparator(this));
        return clone;
    }

    public String toString() {
        return "By size";
    }
}
