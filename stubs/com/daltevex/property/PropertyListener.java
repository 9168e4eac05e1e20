// Stand-in for the maker's library (property): receives the new value of a property.
package com.daltevex.property;

import com.daltevex.property.event.PropertyEvent;

public interface PropertyListener {
    void propertyChanged(PropertyEvent event);
}
