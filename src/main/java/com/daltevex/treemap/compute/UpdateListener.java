package com.daltevex.treemap.compute;

/**
 * Re-evaluates the filter selection only on structural changes. Other layout events are ignored.
 */
class UpdateListener implements TreeMapListener {
                        final AbstractTreeModel owner;

                        UpdateListener(AbstractTreeModel abstracttreemodel) {
                                owner = abstracttreemodel;
                        }

                        public void onChange(LayoutEvent layouteventlocal) {
                                if (layouteventlocal.isStructureChanged()) {
                                        owner.cancelTask();
                                }
                        }
}
