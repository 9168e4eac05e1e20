// Stand-in for the maker's library (model): a set of filtered objects that tells its listeners when it changes.
package com.daltevex.model;

import com.daltevex.properties.ValueListener;

public interface FilterModel {
    boolean isFiltered(Object object);

    void addListener(ValueListener listener);

    void removeListener(ValueListener listener);
}
