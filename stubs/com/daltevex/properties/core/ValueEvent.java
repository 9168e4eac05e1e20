// Stand-in for the maker's library (properties): a change of a value model.
package com.daltevex.properties.core;

import java.util.EventObject;

public class ValueEvent extends EventObject {
    public ValueEvent(Object source) {
        super(source);
    }
}
