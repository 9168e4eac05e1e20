/*
 * Assigns colours to category values and holds the fixed background, foreground and highlight
 * colours. Each distinct value passed to colorFor is remembered in first-seen order, and its
 * position picks a colour from a fixed list that wraps around.
 */
package com.daltevex.treemap.compute;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    private final Color background;
    private final Color foreground;
    private final Color highlight;



    /**
     * Holds 29 entries: 8 named colours, 10 from each loop, then white.
     */
    private final List colors;
    /**
     * Distinct values in the order they were first seen; a value's position here is its colour
     * index. The list grows with every new value and is never cleared.
     */
    private final List keys;


    public ColorPalette() {
        this.background = new Color(180, 190, 180);
        this.highlight = Color.white;
        this.foreground = Color.white;

        colors = new ArrayList();
        keys = new ArrayList();

        colors.add(Color.YELLOW);
        colors.add(Color.ORANGE);
        colors.add(Color.RED);
        colors.add(Color.CYAN);
        colors.add(Color.MAGENTA);
        colors.add(Color.PINK);

        colors.add(Color.GREEN);
        colors.add(Color.BLUE);

        for (int i = 0; i < 5; i++) {
            colors.add(new Color(0 + (50 * i), 255, 255 / (i + 1)));
            colors.add(new Color(0 + i, 255 / (i + 1), i));
        }

        for (int i = 0; i < 5; i++) {
            colors.add(new Color(0 + (50 * i), 255 / (i + 1), 0));
            colors.add(new Color(i, i, 255 / (i + 1)));
        }

        colors.add(Color.WHITE);
    }

    public Color getForeground() {
        return foreground;
    }

    public Color getHighlight() {
        return highlight;
    }

    public Color getBackground() {
        return background;
    }

    /**
     * Null counts as a value of its own. For example, "a" then "b" get YELLOW and ORANGE, and "a"
     * again gets YELLOW. The 30th distinct value gets index 29, and 29 % 29 = 0, so it shares
     * YELLOW with the first.
     */
    public Color colorFor(String value) {
        int index = -1;
        if (keys.isEmpty()) {
            keys.add(value);
            index = 0;
        } else {
            for (int i = 0; i < keys.size(); i++) {
                Object o = keys.get(i);

                if (o == null && value ==null) {
                    index = i;
                } else if (o != null && o.equals(value)) {
                    index = i;
                }
            }
        }
        if (index < 0) {
            keys.add(value);
            index = keys.size() - 1;
        }
        // The modulo wraps the index round the colour list, so any number of keys is allowed.
        return (Color) colors.get(index % colors.size());
    }
}
