package com.daltevex.treemap.settings.ordering;

import com.daltevex.treemap.compute.MutableCellData;

import java.util.Comparator;

class SizeComparator implements Comparator {
    final SizeSorter owner;

    /**
     * @param owner the outer instance object reference.
     */
    SizeComparator(SizeSorter owner) {
        this.owner = owner;
    }

    /**
     * Compares two cells by weight, largest first.
     *
     * @param o1 the first cell
     * @param o2 the second cell
     * @return int
     */
    public int compareBySize(MutableCellData o1, MutableCellData o2) {
        // The arguments are swapped to get descending order. Double.compare ranks NaN above every
        // number, so NaN weights sort first.
        return Double.compare(o2.getWeight(), o1.getWeight());
    }

    public int compare(Object o, Object o1) {
        return compareBySize((MutableCellData) o, (MutableCellData) o1);
    }
}
