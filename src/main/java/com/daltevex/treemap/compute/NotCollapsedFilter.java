/*
 * Rejects array columns and accepts every other kind; AbstractTreeModel uses it to filter the
 * color column choices.
 */
package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

class NotCollapsedFilter implements Filter {
               final AbstractTreeModel owner;

               NotCollapsedFilter(AbstractTreeModel owner) {
                       this.owner = owner;
               }

               public boolean accept(ColumnInfo column) {
                       return !column.isArray();
               }
        }
