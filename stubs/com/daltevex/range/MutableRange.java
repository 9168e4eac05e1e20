// Stand-in for the maker's library (range): a range whose limits can be changed.
package com.daltevex.range;

public interface MutableRange extends Range {
    void setLimits(double minimum, double maximum);
}
