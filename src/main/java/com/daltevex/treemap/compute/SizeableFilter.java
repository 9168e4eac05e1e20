package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

/**
 * Filters height choices, accepting only numeric or date columns.
 */
class SizeableFilter implements Filter {
               final AbstractTreeModel owner;

               SizeableFilter(AbstractTreeModel abstracttreemodel) {
                       owner = abstracttreemodel;
               }

               public boolean accept(ColumnInfo ColumnInfo) {
                       return ColumnInfo.isNumeric() || ColumnInfo.isDate();
               }
        }
