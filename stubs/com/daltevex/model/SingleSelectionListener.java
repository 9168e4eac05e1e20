// Stand-in for the maker's library (model): receives the new selection of a value model.
package com.daltevex.model;

import com.daltevex.model.event.SelectionEvent;

public interface SingleSelectionListener {
    void selectionChanged(SelectionEvent event);
}
