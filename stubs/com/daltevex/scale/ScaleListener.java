// Stand-in for the maker's library (scale): receives the changes of a scale.
package com.daltevex.scale;

public interface ScaleListener {
    void scaleChanged(ScaleEvent event);
}
