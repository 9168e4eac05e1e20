package com.daltevex.treemap.settings;

import com.daltevex.properties.SortEvent;
import com.daltevex.properties.SortListener;

/**
 * Bound only to the dirty flag.
 */
class FullRefreshListener implements SortListener {
    final DefaultSettings owner;

    FullRefreshListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a dirty flag sort event as the broadest event, with all three flags set.
     */
    public void sortChanged(SortEvent e) {
        this.owner.fireAllChanged();
    }
}
