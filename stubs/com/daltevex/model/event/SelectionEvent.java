// Stand-in for the maker's library (model): the new selection of a value model.
package com.daltevex.model.event;

import java.util.EventObject;

public class SelectionEvent extends EventObject {
    private final Object selectedValue;

    public SelectionEvent(Object source, Object selectedValue) {
        super(source);
        this.selectedValue = selectedValue;
    }

    public Object getSelectedValue() {
        return selectedValue;
    }
}
