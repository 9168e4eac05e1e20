// Stand-in for the maker's library (highlight): an observable set of highlighted objects; listeners hear of real changes only.
package com.daltevex.highlight;

import com.daltevex.data.DataEvent;
import com.daltevex.data.DataListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultHighlighter implements Highlighter {
    private final Set<Object> highlighted = ConcurrentHashMap.newKeySet();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public boolean isHighlighted(Object object) {
        return object != null && highlighted.contains(object);
    }

    public void setSelected(Object object, boolean selected, Object source) {
        if (selected ? highlighted.add(object) : highlighted.remove(object)) {
            fireChanged(source);
        }
    }

    public void clearSelection(Object source) {
        if (!highlighted.isEmpty()) {
            highlighted.clear();
            fireChanged(source);
        }
    }

    public void addListener(HighlighterListener listener) {
        listeners.add(listener);
    }

    public void addListener(DataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged(Object source) {
        for (Object listener : listeners) {
            if (listener instanceof HighlighterListener) {
                ((HighlighterListener) listener).onHighlightChanged(new HighlighterEvent(source));
            } else {
                ((DataListener) listener).dataChanged(new DataEvent(source));
            }
        }
    }
}
