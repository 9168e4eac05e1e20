// Stand-in for the maker's library (scale): maps world coordinates to screen pixels and back.
package com.daltevex.scale;

public interface Scale {
    int toScreen(double world);

    double toWorld(int screen);
}
