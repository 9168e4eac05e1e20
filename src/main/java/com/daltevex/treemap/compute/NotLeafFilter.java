package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

/**
 * Filters background choices by rejecting array and numeric columns.
 */
class NotLeafFilter implements Filter {
              final AbstractTreeModel owner;

              NotLeafFilter(AbstractTreeModel abstracttreemodel) {
                      owner = abstracttreemodel;
              }

              public boolean accept(ColumnInfo ColumnInfo) {
                      return !ColumnInfo.isArray() && !ColumnInfo.isNumeric();
              }
      }
