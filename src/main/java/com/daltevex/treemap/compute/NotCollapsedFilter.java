package com.daltevex.treemap.compute;

import com.daltevex.filter.Filter;

/**
 * Filters color choices by rejecting array columns.
 */
class NotCollapsedFilter implements Filter {
               final AbstractTreeModel owner;

               NotCollapsedFilter(AbstractTreeModel abstracttreemodel) {
                       owner = abstracttreemodel;
               }

               public boolean accept(ColumnInfo ColumnInfo) {
                       return !ColumnInfo.isArray();
               }
        }
