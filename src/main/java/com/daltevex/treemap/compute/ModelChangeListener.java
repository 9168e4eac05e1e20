/*
 * Recomputes the owning model's colors on any change to the range it listens to; AbstractTreeModel
 * attaches it to the selected color-column range.
 */
package com.daltevex.treemap.compute;

import com.daltevex.range.RangeEvent;
import com.daltevex.range.RangeListener;

class ModelChangeListener implements RangeListener {
                final AbstractTreeModel owner;

                ModelChangeListener(AbstractTreeModel owner) {
                        this.owner = owner;
                }

                public void onChange(RangeEvent event) {
                        owner.invalidateColors();
                }
        }
