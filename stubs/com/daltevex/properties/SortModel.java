// Stand-in for the maker's library (properties): an observable, ordered selection of values.
package com.daltevex.properties;

import com.daltevex.model.FilterModel;

import java.util.Collection;

public interface SortModel extends FilterModel {
    Collection getSelected();

    /**
     * Replaces the selection and tells every listener, unless it is unchanged.
     */
    void setSelected(Object... values);

    void clear();

    void addSortListener(SortListener listener);
}
