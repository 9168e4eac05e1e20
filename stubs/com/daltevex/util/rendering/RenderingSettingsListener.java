// Stand-in for the maker's library (util): receives the changes of rendering settings.
package com.daltevex.util.rendering;

public interface RenderingSettingsListener {
    void settingsChanged(RenderingSettingsEvent event);
}
