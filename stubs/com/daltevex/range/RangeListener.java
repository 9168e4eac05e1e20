// Stand-in for the maker's library (range): receives the changes of a range.
package com.daltevex.range;

public interface RangeListener {
    void onChange(RangeEvent event);
}
