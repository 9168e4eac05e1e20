/*
 * Receives each SettingsEvent that a settings object passes to its registered listeners.
 */
package com.daltevex.treemap.settings;

public interface SettingsListener {
    public void onSettingsChanged(SettingsEvent settingsEvent);
}
