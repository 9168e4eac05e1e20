// Stand-in for the maker's library (properties): receives the changes of a selection model.
package com.daltevex.properties;

public interface SortListener {
    void sortChanged(SortEvent event);
}
