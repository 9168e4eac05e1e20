// Stand-in for the maker's library (util): reads a font description such as "Verdana bold 14" on top of a base font.
package com.daltevex.util.font;

import java.awt.Font;

public final class FontParser {
    private FontParser() {
    }

    /**
     * Words "plain", "bold", "italic" set the style, a number the size, and the other words the
     * family; what is not given is taken from the base font.
     */
    public static Font parse(String text, Font base) {
        StringBuilder family = new StringBuilder();
        int style = -1;
        float size = base.getSize2D();
        for (String word : text.trim().split("[\\s,-]+")) {
            if (word.equalsIgnoreCase("plain")) {
                style = Font.PLAIN;
            } else if (word.equalsIgnoreCase("bold")) {
                style = Math.max(style, 0) | Font.BOLD;
            } else if (word.equalsIgnoreCase("italic")) {
                style = Math.max(style, 0) | Font.ITALIC;
            } else if (word.matches("\\d+(\\.\\d+)?")) {
                size = Float.parseFloat(word);
            } else if (!word.isEmpty()) {
                family.append(family.length() > 0 ? " " : "").append(word);
            }
        }
        Font font = family.length() > 0 ? new Font(family.toString(), base.getStyle(), 1) : base;
        return font.deriveFont(style < 0 ? base.getStyle() : style, size);
    }
}
