/*
 * Writes the combo box's selection into an ImageSource as a single value whenever the combo model
 * reports changed contents.
 */
package com.daltevex.treemap.swing;

import com.daltevex.properties.ImageSource;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.tree.TreePath;

class TreePathListDataListener implements ListDataListener {
    final ImageSource selectionModel;
    final SelectionComboBoxModel owner;

    TreePathListDataListener(SelectionComboBoxModel owner, final ImageSource selectionModel) {
        this.owner = owner;
        this.selectionModel = selectionModel;
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
        final Object object = owner.getSelectedItem();
        final Object firstElement;
        // A TreePath contributes its last component, so [root, b, c] gives c. An array contributes
        // its first element, or null when it is empty. Anything else, null included, is passed
        // through unchanged.
        if (object instanceof TreePath) {
            firstElement = ((TreePath)object).getLastPathComponent();
        } else if (object instanceof Object[]) {
            final Object[] array = (Object[])object;
            if (array.length > 0) {
                firstElement = array[0];
            } else {
                firstElement = null;
            }
        } else {
            firstElement = object;
        }
        selectionModel.setValue(firstElement);
    }

}
