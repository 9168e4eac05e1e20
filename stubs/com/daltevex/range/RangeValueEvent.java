// Stand-in for the maker's library (range): a change of a bounded value.
package com.daltevex.range;

import java.util.EventObject;

public class RangeValueEvent extends EventObject {
    public RangeValueEvent(Object source) {
        super(source);
    }
}
