package com.daltevex.treemap.settings;

import com.daltevex.properties.SortEvent;
import com.daltevex.properties.SortListener;

/**
 * Bound only to the group-by model.
 */
class FullRefreshListener implements SortListener {
    final DefaultSettings owner;

    FullRefreshListener(DefaultSettings owner) {
        this.owner = owner;
    }

    /**
     * Relays a group-by selection event as the broadest event, with all three flags set.
     */
    public void sortChanged(SortEvent e) {
        this.owner.fireAllChanged();
    }
}
