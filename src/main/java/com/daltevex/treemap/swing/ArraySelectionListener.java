/*
 * Pushes the combo box's current selection into a SortModel whenever the combo model reports
 * changed contents; added and removed intervals are ignored.
 */
package com.daltevex.treemap.swing;

import com.daltevex.properties.SortModel;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ArraySelectionListener implements ListDataListener {
    final SortModel selectionModel;
    final SelectionComboBoxModel owner;

    ArraySelectionListener(SelectionComboBoxModel owner, final SortModel selectionModel) {
        this.owner = owner;
        this.selectionModel = selectionModel;
    }

    public void intervalAdded(ListDataEvent e) {
    }

    public void intervalRemoved(ListDataEvent e) {
    }

    public void contentsChanged(ListDataEvent e) {
        final Object object = owner.getSelectedItem();
        // An array selection is passed on as it is; any other value, null included, is wrapped in
        // a one-element array, so a null selection becomes {null}.
        if (object instanceof Object[]) {
            selectionModel.setSelected((Object[])object);
        } else {
            selectionModel.setSelected(new Object[] {object});
        }
    }

}
