package com.daltevex.treemap.compute;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Any table change schedules a relayout only, not a structure rebuild.
 */
class TableChangeListener implements TableModelListener {

    final AbstractTreeMapModel owner;

    TableChangeListener(AbstractTreeMapModel _owner) {
        owner = _owner;
    }

    public void tableChanged(TableModelEvent event) {
        owner.invalidateLayout();
    }

}
