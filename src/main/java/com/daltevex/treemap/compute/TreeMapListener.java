package com.daltevex.treemap.compute;

/**
 * Receives tree map change notifications.
 */
public interface TreeMapListener {

    /**
     * Called when the tree map changes.
     */
	void onChange(LayoutEvent sender);

}
