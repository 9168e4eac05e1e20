/*
 * Reapplies the owning model's value filter whenever a layout event reports a structural change
 * and ignores other layout events; AbstractTreeModel registers it in its constructor.
 */
package com.daltevex.treemap.compute;

class UpdateListener implements TreeMapListener {
                        final AbstractTreeModel owner;

                        UpdateListener(AbstractTreeModel owner) {
                                this.owner = owner;
                        }

                        public void onChange(LayoutEvent event) {
                                if (event.isStructureChanged()) {
                                        owner.applyValueFilter();
                                }
                        }
}
