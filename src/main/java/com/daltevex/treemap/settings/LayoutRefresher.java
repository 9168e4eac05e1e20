/*
 * Listens for events and answers every event it receives by calling fireAllChanged on the
 * DefaultSettings it was built with.
 */
package com.daltevex.treemap.settings;

import com.daltevex.listener.Listener;
import com.daltevex.listener.event.Event;

class LayoutRefresher implements Listener {
    final DefaultSettings owner;

    LayoutRefresher(DefaultSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event e) {
        owner.fireAllChanged();
    }
}
