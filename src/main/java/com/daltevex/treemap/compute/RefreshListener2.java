/*
 * Invalidates the owning model's layout whenever the property it watches changes;
 * AbstractTreeModel registers it on the palette setting, so a new colormap triggers relayout.
 */
package com.daltevex.treemap.compute;

import com.daltevex.property.PropertyListener;
import com.daltevex.property.event.PropertyEvent;

class RefreshListener2 implements PropertyListener {
                        final AbstractTreeModel owner;

                        RefreshListener2(AbstractTreeModel owner) {
                                this.owner = owner;
                        }

                        public void propertyChanged(PropertyEvent event) {
                                owner.invalidateLayout();
                        }
                }
