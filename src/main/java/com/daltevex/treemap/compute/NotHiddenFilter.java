/*
 * Rejects image columns and accepts all others; AbstractTreeModel uses it to filter the label
 * column choices.
 */
package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

class NotHiddenFilter implements Filter {
              final AbstractTreeModel owner;

              NotHiddenFilter(AbstractTreeModel owner) {
                      this.owner = owner;
              }

              public boolean accept(ColumnInfo column) {
                      return !column.isImage();
              }
      }
