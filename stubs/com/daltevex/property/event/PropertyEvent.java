// Stand-in for the maker's library (property): a property's new value.
package com.daltevex.property.event;

import java.util.EventObject;

public class PropertyEvent extends EventObject {
    private final Object value;

    public PropertyEvent(Object source, Object value) {
        super(source);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
