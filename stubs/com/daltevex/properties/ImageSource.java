// Stand-in for the maker's library (properties): an observable holder of one value.
package com.daltevex.properties;

import com.daltevex.model.ImageSourceListener;
import com.daltevex.model.SingleSelectionListener;
import com.daltevex.property.PropertyListener;

public interface ImageSource {
    Object getValue();

    /**
     * Stores the value and tells every listener, unless it equals the current one.
     */
    void setValue(Object value);

    void addListener(ValueListener listener);

    void removeListener(ValueListener listener);

    void addValueListener(ValueListener listener);

    void addListener(ImageSourceListener listener);

    void addListener(SingleSelectionListener listener);

    void addPropertyListener(PropertyListener listener);
}
