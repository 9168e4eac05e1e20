// Stand-in for the maker's library (data): receives the changes of a data set.
package com.daltevex.data;

public interface DataListener {
    void dataChanged(DataEvent event);
}
