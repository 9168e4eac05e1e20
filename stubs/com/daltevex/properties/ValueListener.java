// Stand-in for the maker's library (properties): receives the changes of a value model.
package com.daltevex.properties;

import com.daltevex.properties.core.ValueEvent;

public interface ValueListener {
    void valueChanged(ValueEvent event);
}
