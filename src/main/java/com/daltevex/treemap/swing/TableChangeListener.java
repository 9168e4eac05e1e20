/*
 * Reruns the combo model's refresh() on every table model event, whatever its type or row range.
 */
package com.daltevex.treemap.swing;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
    final SelectionComboBoxModel owner;

    TableChangeListener(SelectionComboBoxModel owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e) {
        owner.refresh();
    }

}
