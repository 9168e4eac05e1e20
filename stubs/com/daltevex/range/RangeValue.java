// Stand-in for the maker's library (range): an observable value kept between a minimum and a maximum.
package com.daltevex.range;

public interface RangeValue {
    double getValue();

    /**
     * Stores the value, clamped to the bounds, and tells every listener when it changed.
     */
    void setValue(double value);

    void addRangeValueListener(RangeValueListener listener);
}
