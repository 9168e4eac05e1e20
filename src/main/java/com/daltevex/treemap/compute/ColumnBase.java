/*
 * Decides once per instance whether a column counts as indexed. Float and Double columns always
 * count as indexed. Any other column counts only when no two rows hold equal values.
 */
package com.daltevex.treemap.compute;

import java.util.HashSet;
import java.util.Set;

public abstract class ColumnBase implements ColumnInfo {

    private Boolean indexed;

    public ColumnBase() {
        indexed = null;
    }

    public boolean isIndexed() {
        // A null field means the answer is not yet computed; the first call fixes it for the life
        // of the object.
        if (indexed == null) {
            indexed = getValueType() == Float.class || getValueType() == Double.class;
            if (!indexed) {
                // Starts true and turns false at the first repeated value; rows a, b, a stop at
                // the third row.
                indexed = Boolean.TRUE;
                Set values = new HashSet();
                for (int i = 0; i < getRowCount(); i++) {
                    Object v = getValueAt(i);
                    if (values.contains(v)) {
                        indexed = Boolean.FALSE;
                        break;
                    } else {
                        values.add(v);
                    }
                }
            }
        }
        return indexed;
    }

}
