// Stand-in for the maker's library (scale): a change of a scale.
package com.daltevex.scale;

import java.util.EventObject;

public class ScaleEvent extends EventObject {
    public ScaleEvent(Object source) {
        super(source);
    }
}
