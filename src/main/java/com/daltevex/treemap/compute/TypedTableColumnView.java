/*
 * Presents one column of a Swing TableModel as column info, reading each value and type straight
 * from the model. Type tests come from the column class and answer false when that class is null.
 * ImageValue columns count as images, along with BufferedImage and Icon. Two views are equal when
 * they are of this exact class and share a column index.
 */
package com.daltevex.treemap.compute;

import java.awt.image.BufferedImage;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.table.TableModel;

import com.daltevex.data.type.image.ImageValue;

/**
 * Like TableColumnView, but adds ImageValue as an image type.
 */
public class TypedTableColumnView extends ColumnBase {
    private final TableModel model;
    private final int column;


    public TypedTableColumnView(TableModel model, int column) {
        this.model = model;
        this.column = column;
    }

    public Class getValueType() {
        return model.getColumnClass(column);
    }

    public String getName() {
        return model.getColumnName(column);
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public Object getValueAt(int rowIndex) {
        return model.getValueAt(rowIndex, column);
    }

    public boolean isNumeric() {
        if (getValueType() != null) {
            // Primitive double is listed because it is not assignable to Number. Other primitive
            // classes, such as int.class, are not treated as numeric.
            return double.class == getValueType() || Number.class.isAssignableFrom(getValueType());
        } else {
            return false;
        }
    }

    public boolean isDate() {
        // Date and its subclasses are counted as dates.
        if (getValueType() != null) {
            return Date.class.isAssignableFrom(getValueType());
        } else {
            return false;
        }
    }


    public boolean isImage() {
        if (getValueType() != null) {
            // ImageValue is tested first, then BufferedImage and Icon; any one of them makes the
            // column an image.
            return ImageValue.class.isAssignableFrom(getValueType()) || BufferedImage.class.isAssignableFrom(getValueType()) || Icon.class.isAssignableFrom(getValueType());
        } else {
            return false;
        }
    }

    public boolean isArray() {
        if (getValueType() != null) {
            // Array-typed columns are detected from the column class alone, not from the cell
            // values.
            return getValueType().isArray();
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasColumn() {
        // Any negative index, for example -1, means the view has no column behind it.
        return column >= 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Renders as the column's name, as read from the model.
        return getName();
    }


    public int getColumnIndex() {
        return column;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TypedTableColumnView that = (TypedTableColumnView) o;

        // Only the column index is compared. Views of different table models that share an index
        // are therefore equal and hash alike.
        if (column != that.column) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the column index itself, which matches equals.
        return column;
    }

}
