/*
 * Copies the SortModel's selected items, as an array, into the combo box selection whenever the
 * sort model reports a change; ArraySelectionListener handles the opposite direction.
 */
package com.daltevex.treemap.swing;

import com.daltevex.properties.SortModel;
import com.daltevex.properties.core.ValueEvent;
import com.daltevex.properties.ValueListener;

class SelectionModelListener implements ValueListener {
    final SortModel selectionModel;
    final SelectionComboBoxModel owner;

    SelectionModelListener(SelectionComboBoxModel owner, final SortModel selectionModel) {
        this.owner = owner;
        this.selectionModel = selectionModel;
    }

    public void valueChanged(ValueEvent event) {
        owner.setSelectedItem(selectionModel.getSelected().toArray());
    }
}
