package com.daltevex.treemap.compute;

/**
 * Placeholder for a role that has no column: it has no values, and all empty columns are equal.
 */
public class EmptyColumn implements ColumnInfo {

    public Class getValueType() {
        return Object.class;
    }

    public String getName() {
        return "";
    }

    /**
     * It has no rows, and getValueAt returns null for every index.
     */
    public int getRowCount() {
        return 0;
    }

    public Object getValueAt(int rowIndex) {
        return null;
    }

    public boolean isNumeric() {
        return false;
    }

    public boolean isDate() {
        return false;
    }

    public boolean isImage() {
        return false;
    }

    public boolean isArray() {
        return false;
    }

    public boolean hasColumn() {
        return false;
    }

    public boolean isIndexed() {
        return false;
    }

    /**
     * -1 means there is no table column, in line with hasColumn() returning false.
     */
    public int getColumnIndex() {
        return -1;
    }

    /**
     * Shown as the blank entry of the column combo boxes.
     */
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        // This compares by exact class, so an instance of a subclass never equals a plain
        // EmptyColumn.
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        // The hash is constant, in line with equals treating every instance as one value.
        return -1;
    }
}
