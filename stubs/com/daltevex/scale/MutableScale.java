// Stand-in for the maker's library (scale): a scale whose screen size can change and that tells its listeners.
package com.daltevex.scale;

public interface MutableScale extends Scale {
    void setScreenSize(int screenSize);

    void addListener(ScaleListener listener);
}
