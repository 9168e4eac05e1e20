package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

/**
 * Filters size choices, accepting only numeric or date columns.
 */
class ColorableFilter implements Filter {
                final AbstractTreeModel owner;

                ColorableFilter(AbstractTreeModel abstracttreemodel) {
                        owner = abstracttreemodel;
                }

                public boolean accept(ColumnInfo ColumnInfo) {
                        return ColumnInfo.isNumeric() || ColumnInfo.isDate();
                }
        }
