package com.daltevex.treemap.compute;

public interface ColumnInfo {

    Class getValueType();

    String getName();

    /**
     * Number of rows in the backing table.
     */
    int getRowCount();

    Object getValueAt(int rowIndex);

    boolean isNumeric();

    boolean isDate();

    boolean isImage();

    boolean isArray();

    /**
     * Returns whether this refers to an existing column.
     */
    boolean hasColumn();

    /**
     * Return false if indexing is not supported to avoid unnecessary loading.
     *
     * @return
     */
    boolean isIndexed();


    /**
     * Returns the backing column index; negative when there is no column.
     */
    int getColumnIndex();
}
