// Stand-in for the maker's library (palette): a named palette of the catalog, its type and its colours as packed ARGB values.
package com.daltevex.palette;

public class PaletteDefinition {
    public enum Type {
        SEQUENTIAL,
        DIVERGING,
        QUALITATIVE
    }

    private final String name;
    private final Type type;
    private final int[] colors;

    public PaletteDefinition(String name, Type type, int... colors) {
        this.name = name;
        this.type = type;
        this.colors = colors.clone();
    }

    public String getName() {
        return name;
    }

    public int[] getColors() {
        return colors.clone();
    }
}
