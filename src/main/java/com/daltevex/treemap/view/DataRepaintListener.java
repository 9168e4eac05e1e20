/*
 * Schedules a repaint of the view within 10 milliseconds whenever highlighted or selected data
 * changes.
 */
package com.daltevex.treemap.view;

import com.daltevex.data.DataEvent;
import com.daltevex.data.DataListener;

class DataRepaintListener implements DataListener {
    final TreeMapPanel view;

    DataRepaintListener(TreeMapPanel view) {
        this.view = view;
    }

    public void dataChanged(DataEvent event) {
        view.repaint(10);
    }
}
