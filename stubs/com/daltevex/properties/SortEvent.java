// Stand-in for the maker's library (properties): a change of a selection model.
package com.daltevex.properties;

import java.util.EventObject;

public class SortEvent extends EventObject {
    public SortEvent(Object source) {
        super(source);
    }
}
