/*
 * Keeps the model's selectedRange in step with the color column. On each change it detaches the
 * shared rangeListener, takes the new column's cached range if the column is numeric or a date,
 * reattaches the listener and invalidates the layout.
 */
package com.daltevex.treemap.compute;

import com.daltevex.property.PropertyListener;
import com.daltevex.property.event.PropertyEvent;

class SelectionListener implements PropertyListener {
                final AbstractTreeModel owner;

                SelectionListener(AbstractTreeModel owner) {
                        this.owner = owner;
                }

                public void propertyChanged(PropertyEvent event) {
                        // Detaching first means the old range no longer triggers color refreshes
                        // once another column drives color.
                        if (owner.selectedRange != null) {
                                owner.selectedRange.removeRangeListener(owner.rangeListener);
                        }

                        ColumnInfo column = (ColumnInfo) event.getValue();
                        if (column != null && column.hasColumn() &&
                                (column.isNumeric() || column.isDate())) {
                                owner.selectedRange = owner.getRange(column.getColumnIndex());
                                owner.selectedRange.addRangeListener(owner.rangeListener);
                        } else {
                                owner.selectedRange = null;
                        }

                        owner.invalidateLayout();
                }
        }
