/*
 * Combo box model that lists the table's columns accepted by a filter, optionally after a blank
 * first entry, and keeps its selection in step both ways with a SortModel or an ImageSource. Each
 * public constructor fills the list, subscribes to the outside model and copies its current value
 * in. Only then does it add the listener that writes selections back, so the initial copy is not
 * echoed. Table changes rerun refresh(), which updates the list in place.
 */
package com.daltevex.treemap.swing;

import com.daltevex.filter.Filter;
import com.daltevex.properties.ImageSource;
import com.daltevex.properties.SortModel;
import com.daltevex.treemap.compute.ColumnInfo;
import com.daltevex.treemap.compute.EmptyColumn;
import com.daltevex.treemap.compute.TableTreeModel;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;

public class SelectionComboBoxModel extends DefaultComboBoxModel {
    private final TableTreeModel table;
    private final Filter filter;
    private final boolean leadingBlank;

    public SelectionComboBoxModel(TableTreeModel table, SortModel sortModel, boolean leadingBlank, Filter filter) {
        this(table, leadingBlank, filter);
        sortModel.addListener(new SelectionModelListener(this, sortModel));
        setSelectedItem(sortModel.getSelected().toArray());
        addListDataListener(new ArraySelectionListener(this, sortModel));
    }

    public SelectionComboBoxModel(TableTreeModel table, ImageSource imageSource, boolean leadingBlank, Filter filter) {
        this(table, leadingBlank, filter);
        imageSource.addListener(new TreePathSelectionListener(this));
        setSelectedItem(imageSource.getValue());
        addListDataListener(new TreePathListDataListener(this, imageSource));
    }

    private SelectionComboBoxModel(TableTreeModel table, boolean leadingBlank, Filter filter) {
        this.table = table;
        this.filter = filter;
        this.leadingBlank = leadingBlank;

        // The EmptyColumn placeholder stays at index 0, and refresh() skips it through prefix.
        if (leadingBlank) {
            addElement(new EmptyColumn());
        }

        table.getTableModel().addTableModelListener(new TableChangeListener(this));

        refresh();
    }

    /**
     * First removes columns that are no longer accepted, then walks the accepted columns in table
     * order and inserts any that are missing at their position. Example: current [A, B, C],
     * accepted [A, C, D]: B is removed, leaving [A, C]; A and C match indices 0 and 1; index 2 is
     * past the end, so D is appended.
     */
    final void refresh() {
        Set<ColumnInfo> oldElements = new LinkedHashSet<ColumnInfo>();
        Set<ColumnInfo> newElements = new LinkedHashSet<ColumnInfo>();

        // Copy current
        final int prefix;
        if (leadingBlank) {
            prefix = 1;
        } else {
            prefix = 0;
        }
        for (int i = prefix; i < getSize(); i++) {
            oldElements.add((ColumnInfo)getElementAt(i));
        }

        // Determine new columns
        for (int i =0; i < table.getTableModel().getColumnCount(); i++) {
            final ColumnInfo columnInfo = table.getColumn(i);
            if (filter.accept(columnInfo)) {
                newElements.add(columnInfo);
            }
        }

        Set<ColumnInfo> difference = new LinkedHashSet<ColumnInfo>();
        difference.addAll(oldElements);
        difference.removeAll(newElements);

        for (ColumnInfo object : difference) {
            removeElement(object);
        }

        int index = prefix;
        for (ColumnInfo columnInfo : newElements) {
            if (index >= getSize()) {
                addElement(columnInfo);
            } else {
                if (!getElementAt(index).equals(columnInfo)) {
                    insertElementAt(columnInfo, index);
                }
            }
            index++;
        }
        // A whole-list change event makes listeners such as ArraySelectionListener resend the
        // selection even when no entry moved.
        fireContentsChanged(this, -1, -1);
    }

}
