// Stand-in for the maker's library (range): an interval given by a start and an extent (which may be negative), inside limits.
package com.daltevex.range;

public interface Range {
    double getStart();

    double getExtent();

    /**
     * The lower end of the interval, whatever the sign of the extent.
     */
    Double getMin();

    /**
     * The upper end of the interval, whatever the sign of the extent.
     */
    Double getMax();

    /**
     * The lower limit.
     */
    double getMinimum();

    /**
     * The upper limit.
     */
    double getMaximum();

    /**
     * Moves the interval, kept inside the limits, and tells every listener when it changed.
     */
    void setRange(double start, double extent);

    void addRangeListener(RangeListener listener);

    void removeRangeListener(RangeListener listener);
}
