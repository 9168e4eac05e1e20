// Stand-in for the maker's library (model): the new value of a value model.
package com.daltevex.model.impl;

import java.util.EventObject;

public class ImageSourceEvent extends EventObject {
    private final Object value;

    public ImageSourceEvent(Object source, Object value) {
        super(source);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
