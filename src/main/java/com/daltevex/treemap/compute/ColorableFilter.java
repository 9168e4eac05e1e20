/*
 * Accepts a column only when it is numeric or a date; AbstractTreeModel applies it to the choices
 * offered by the size combo-box model.
 */
package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

class ColorableFilter implements Filter {
                final AbstractTreeModel owner;

                ColorableFilter(AbstractTreeModel owner) {
                        this.owner = owner;
                }

                public boolean accept(ColumnInfo column) {
                        return column.isNumeric() || column.isDate();
                }
        }
