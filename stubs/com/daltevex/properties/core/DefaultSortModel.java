// Stand-in for the maker's library (properties): an observable, ordered selection of values.
package com.daltevex.properties.core;

import com.daltevex.properties.SortEvent;
import com.daltevex.properties.SortListener;
import com.daltevex.properties.SortModel;
import com.daltevex.properties.ValueListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultSortModel implements SortModel {
    private List<Object> selected = Collections.emptyList();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public Collection getSelected() {
        return selected;
    }

    public void setSelected(Object... values) {
        List<Object> list = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(values)));
        if (list.equals(selected)) {
            return;
        }
        selected = list;
        for (Object listener : listeners) {
            if (listener instanceof ValueListener) {
                ((ValueListener) listener).valueChanged(new ValueEvent(this));
            } else {
                ((SortListener) listener).sortChanged(new SortEvent(this));
            }
        }
    }

    public void clear() {
        setSelected();
    }

    public boolean isFiltered(Object object) {
        return selected.contains(object);
    }

    public void addListener(ValueListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.remove(listener);
    }

    public void addSortListener(SortListener listener) {
        listeners.add(listener);
    }
}
