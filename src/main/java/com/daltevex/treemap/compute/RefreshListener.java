/*
 * Starts a compute pass when the refresh timer fires, on the Swing event thread.
 */
package com.daltevex.treemap.compute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

    final AbstractTreeMapModel owner;

    RefreshListener(AbstractTreeMapModel _owner) {
        owner = _owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.runCompute();
    }
}
