// Stand-in for the maker's library (util): a change of rendering settings.
package com.daltevex.util.rendering;

import java.util.EventObject;

public class RenderingSettingsEvent extends EventObject {
    public RenderingSettingsEvent(Object source) {
        super(source);
    }
}
