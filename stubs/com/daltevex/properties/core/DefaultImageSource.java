// Stand-in for the maker's library (properties): an observable holder of one value.
package com.daltevex.properties.core;

import com.daltevex.model.ImageSourceListener;
import com.daltevex.model.SingleSelectionListener;
import com.daltevex.model.event.SelectionEvent;
import com.daltevex.model.impl.ImageSourceEvent;
import com.daltevex.properties.ImageSource;
import com.daltevex.properties.ValueListener;
import com.daltevex.property.PropertyListener;
import com.daltevex.property.event.PropertyEvent;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultImageSource implements ImageSource {
    private Object value;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public DefaultImageSource() {
        this(null);
    }

    public DefaultImageSource(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        for (Object listener : listeners) {
            if (listener instanceof ValueListener) {
                ((ValueListener) listener).valueChanged(new ValueEvent(this));
            } else if (listener instanceof ImageSourceListener) {
                ((ImageSourceListener) listener).onNodeChanged(new ImageSourceEvent(this, value));
            } else if (listener instanceof SingleSelectionListener) {
                ((SingleSelectionListener) listener).selectionChanged(new SelectionEvent(this, value));
            } else {
                ((PropertyListener) listener).propertyChanged(new PropertyEvent(this, value));
            }
        }
    }

    public void addListener(ValueListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.remove(listener);
    }

    public void addValueListener(ValueListener listener) {
        listeners.add(listener);
    }

    public void addListener(ImageSourceListener listener) {
        listeners.add(listener);
    }

    public void addListener(SingleSelectionListener listener) {
        listeners.add(listener);
    }

    public void addPropertyListener(PropertyListener listener) {
        listeners.add(listener);
    }
}
