package com.daltevex.treemap.settings.layout;

/**
 * Two neighbouring circles of the packing's front chain, and the radius of the largest circle that
 * still fits in the gap between them.
 */
class CirclePair {
    Circle first;
    Circle second;
    double gap;

    /**
     * An open pair: any circle fits.
     */
    CirclePair(Circle first, Circle second) {
        // MAX_VALUE stands for no limit, so any radius compares as fitting.
        this(first, second, Double.MAX_VALUE);
    }

    CirclePair(Circle first, Circle second, double gap) {
        this.first = first;
        this.second = second;
        this.gap = gap;
    }
}
