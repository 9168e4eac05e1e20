/*
 * Adds setters for a cell's weight and its layout shape.
 */
package com.daltevex.treemap.compute;

import java.awt.Shape;

public interface MutableCellData extends CellData {
    void setWeight(double weight);

    void setShape(Shape shape);
}
