// Stand-in for the maker's library (range): a change of a range.
package com.daltevex.range;

import java.util.EventObject;

public class RangeEvent extends EventObject {
    public RangeEvent(Object source) {
        super(source);
    }
}
