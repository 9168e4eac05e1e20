/*
 * A tree map model backed by a Swing table, which also exposes its settings panel.
 */
package com.daltevex.treemap.compute;

import javax.swing.table.TableModel;

import com.daltevex.treemap.settings.TreeMapSettingsPanel;

public interface TableTreeModel extends TreeMapModel {

    public TreeMapSettingsPanel getTreeMapSettings();
    public TableModel getTableModel();
}
