/*
 * Accepts only columns that are neither arrays nor numeric; AbstractTreeModel uses it to filter
 * the background column choices.
 */
package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

class NotLeafFilter implements Filter {
              final AbstractTreeModel owner;

              NotLeafFilter(AbstractTreeModel owner) {
                      this.owner = owner;
              }

              public boolean accept(ColumnInfo column) {
                      return !column.isArray() && !column.isNumeric();
              }
      }
