// Stand-in for the maker's library (util): observable Java2D rendering hints for a view.
package com.daltevex.util.rendering;

import java.awt.RenderingHints;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RenderingSettings {
    private final RenderingHints hints = new RenderingHints(null);
    private final List<RenderingSettingsListener> listeners = new CopyOnWriteArrayList<>();

    public RenderingHints getRenderingHints() {
        return (RenderingHints) hints.clone();
    }

    public void setRenderingHint(RenderingHints.Key key, Object value) {
        hints.put(key, value);
        for (RenderingSettingsListener listener : listeners) {
            listener.settingsChanged(new RenderingSettingsEvent(this));
        }
    }

    public void addListener(RenderingSettingsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RenderingSettingsListener listener) {
        listeners.remove(listener);
    }
}
