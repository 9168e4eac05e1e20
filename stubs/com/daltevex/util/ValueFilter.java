// Stand-in for the maker's library (util): accepts or rejects a table value.
package com.daltevex.util;

public interface ValueFilter {
    boolean accept(Object value);
}
