package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

/**
 * Filters label choices by rejecting image columns.
 */
class NotHiddenFilter implements Filter {
              final AbstractTreeModel owner;

              NotHiddenFilter(AbstractTreeModel abstracttreemodel) {
                      owner = abstracttreemodel;
              }

              public boolean accept(ColumnInfo ColumnInfo) {
                      return !ColumnInfo.isImage();
              }
      }
