// Stand-in for the maker's library (highlight): an observable set of highlighted objects.
package com.daltevex.highlight;

import com.daltevex.data.DataListener;

public interface Highlighter {
    boolean isHighlighted(Object object);

    /**
     * Adds the object to the set or takes it out; the source is the party that asks.
     */
    void setSelected(Object object, boolean selected, Object source);

    void clearSelection(Object source);

    void addListener(HighlighterListener listener);

    void addListener(DataListener listener);

    void removeListener(DataListener listener);
}
