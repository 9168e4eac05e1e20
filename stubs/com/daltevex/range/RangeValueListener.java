// Stand-in for the maker's library (range): receives the changes of a bounded value.
package com.daltevex.range;

public interface RangeValueListener {
    void rangeValueChanged(RangeValueEvent event);
}
