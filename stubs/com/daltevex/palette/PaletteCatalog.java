// Stand-in for the maker's library (palette): the catalog of named palettes.
package com.daltevex.palette;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PaletteCatalog {
    private static final PaletteCatalog INSTANCE = new PaletteCatalog(
            new PaletteDefinition("Greens", PaletteDefinition.Type.SEQUENTIAL, 0xFFF7FCF5, 0xFF74C476, 0xFF00441B),
            new PaletteDefinition("Blues", PaletteDefinition.Type.SEQUENTIAL, 0xFFF7FBFF, 0xFF6BAED6, 0xFF08306B),
            new PaletteDefinition("Heat", PaletteDefinition.Type.SEQUENTIAL, 0xFFFFFFB2, 0xFFFD8D3C, 0xFFBD0026),
            new PaletteDefinition("BlueWhiteRed", PaletteDefinition.Type.DIVERGING, 0xFF2166AC, 0xFFF7F7F7, 0xFFB2182B),
            new PaletteDefinition("RedYellowGreen", PaletteDefinition.Type.DIVERGING, 0xFFD73027, 0xFFFFFFBF, 0xFF1A9850),
            new PaletteDefinition("PurpleOrange", PaletteDefinition.Type.DIVERGING, 0xFF542788, 0xFFF7F7F7, 0xFFB35806),
            new PaletteDefinition("Pastel", PaletteDefinition.Type.QUALITATIVE, 0xFFFBB4AE, 0xFFB3CDE3, 0xFFCCEBC5, 0xFFDECBE4));

    private final List<PaletteDefinition> definitions;

    private PaletteCatalog(PaletteDefinition... definitions) {
        this.definitions = Collections.unmodifiableList(Arrays.asList(definitions));
    }

    public static PaletteCatalog getInstance() {
        return INSTANCE;
    }

    public List<PaletteDefinition> getDefinitions() {
        return definitions;
    }

    /**
     * The definition of that name; an unknown name throws IllegalArgumentException.
     */
    public PaletteDefinition getDefinition(String name) {
        for (PaletteDefinition definition : definitions) {
            if (definition.getName().equals(name)) {
                return definition;
            }
        }
        throw new IllegalArgumentException("No palette named " + name);
    }
}
