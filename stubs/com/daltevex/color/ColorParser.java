// Stand-in for the maker's library (color): reads a colour written as "#RRGGBB", "#AARRGGBB", "r,g,b[,a]" or a java.awt.Color name such as "red".
package com.daltevex.color;

import java.awt.Color;
import java.lang.reflect.Field;

public final class ColorParser {
    private ColorParser() {
    }

    /**
     * An unreadable text throws IllegalArgumentException.
     */
    public static Color parse(String text) {
        String s = text.trim();
        if (s.startsWith("#") && s.length() == 9) {
            return new Color((int) Long.parseLong(s.substring(1), 16), true);
        }
        if (s.startsWith("#") || s.startsWith("0x")) {
            return Color.decode(s);
        }
        if (s.contains(",")) {
            String[] parts = s.split(",");
            int[] values = new int[4];
            values[3] = 255;
            for (int i = 0; i < parts.length && i < values.length; i++) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
            return new Color(values[0], values[1], values[2], values[3]);
        }
        try {
            Field field = Color.class.getField(s);
            if (field.getType() == Color.class) {
                return (Color) field.get(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // falls through
        }
        throw new IllegalArgumentException("Not a colour: " + text);
    }
}
