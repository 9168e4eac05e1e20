package com.daltevex.treemap.swing;

import com.daltevex.model.SortModel;
import com.daltevex.model.ValueEvent;
import com.daltevex.model.ValueListener;

/**
 * Copies the sort model's selected values into the combo box as an Object[] whenever they change.
 */
class SelectionModelListener implements ValueListener {
    final SortModel selectionModel;
    final SelectionComboBoxModel owner;

    SelectionModelListener(SelectionComboBoxModel owner, final SortModel selectionModel) {
        this.owner = owner;
        this.selectionModel = selectionModel;
    }

    public void valueChanged(ValueEvent event) {
        owner.setSelectedItem(selectionModel.getSelectedValues().toArray());
    }
}
