/*
 * Mirrors a single-selection change into the combo box by making the event's selected value the
 * combo's selected item.
 */
package com.daltevex.treemap.swing;

import com.daltevex.model.SingleSelectionListener;
import com.daltevex.model.event.SelectionEvent;

class TreePathSelectionListener implements SingleSelectionListener {
    final SelectionComboBoxModel owner;

    TreePathSelectionListener(SelectionComboBoxModel owner) {
        this.owner = owner;
    }

    public void selectionChanged(SelectionEvent selectionChangeEvent) {
        owner.setSelectedItem(selectionChangeEvent.getSelectedValue());
    }
}
