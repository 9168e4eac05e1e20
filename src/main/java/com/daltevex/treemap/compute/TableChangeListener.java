package com.daltevex.treemap.compute;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Any table change schedules a structure rebuild, which lays out and colours the new tree.
 */
class TableChangeListener implements TableModelListener {

    final AbstractTreeMapModel owner;

    TableChangeListener(AbstractTreeMapModel _owner) {
        owner = _owner;
    }

    public void tableChanged(TableModelEvent event) {
        owner.invalidateStructure();
    }

}
