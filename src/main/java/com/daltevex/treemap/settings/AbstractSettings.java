/*
 * Keeps settings listeners in a copy-on-write list and passes each SettingsEvent to them in the
 * order they were added. Iteration runs over a snapshot, so a listener added during delivery
 * misses the current event.
 */
package com.daltevex.treemap.settings;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractSettings implements TreeMapSettings {
    private final List listeners = new CopyOnWriteArrayList();

    protected AbstractSettings() {
    }

    public void addListener(SettingsListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    protected void fireChanged(SettingsEvent settingsEvent) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((SettingsListener) iterator.next()).onSettingsChanged(settingsEvent);
        }

    }
}
