// Stand-in for the maker's library (filter): accepts or rejects a table column.
package com.daltevex.filter;

import com.daltevex.treemap.compute.ColumnInfo;

public interface Filter {
    boolean accept(ColumnInfo column);
}
