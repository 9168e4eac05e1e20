// Stand-in for the maker's library (color): an indexed sequence of colours.
package com.daltevex.color;

import java.awt.Color;

public interface ColorScale {
    int getColorCount();

    Color getColor(int index);
}
