// Stand-in for the maker's library (data): a change of a data set.
package com.daltevex.data;

import java.util.EventObject;

public class DataEvent extends EventObject {
    public DataEvent(Object source) {
        super(source);
    }
}
