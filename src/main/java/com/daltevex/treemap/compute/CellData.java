/*
 * Read view of a laid-out cell: its weight, bounds, row, leaf flag and column values.
 */
package com.daltevex.treemap.compute;

import java.awt.geom.Rectangle2D;

public interface CellData {

    double getWeight();

    Rectangle2D getBounds();


    int getRowIndex();

    boolean isLeaf();


    Object getValueAt(int column);
}
