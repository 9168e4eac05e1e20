// Stand-in for the maker's library (data): a data table over a Swing table model.
package com.daltevex.data.table;

import javax.swing.table.TableModel;

public class TableModelWrapper {
    private final TableModel tableModel;

    public TableModelWrapper(TableModel tableModel) {
        this.tableModel = tableModel;
    }
}
