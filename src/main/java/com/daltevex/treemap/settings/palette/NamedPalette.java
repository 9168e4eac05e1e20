/*
 * Pairs a color scale with a display name; toString returns that name, which the palette lookup by
 * name compares against.
 */
package com.daltevex.treemap.settings.palette;

import com.daltevex.color.ColorScale;

public class NamedPalette implements PaletteSettings {
    private final String name;
    private final ColorScale palette;

    public NamedPalette(String name, ColorScale palette) {
        this.name = name;
        this.palette = palette;
    }

    public ColorScale getPalette() {
        return palette;
    }

    public String toString() {
        return name;
    }
}
