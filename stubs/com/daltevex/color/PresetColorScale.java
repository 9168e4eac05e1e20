// Stand-in for the maker's library (color): the colour scale of a palette of the catalog, interpolated over its colours.
package com.daltevex.color;

import com.daltevex.palette.PaletteCatalog;
import com.daltevex.palette.PaletteDefinition;

import java.awt.Color;

public class PresetColorScale implements ColorScale {
    /**
     * Colours interpolated between two neighbouring colours of the definition.
     */
    private static final int STEPS = 32;

    private final ColorScale scale;

    public PresetColorScale(String name) {
        int[] colors = PaletteCatalog.getInstance().getDefinition(name).getColors();
        ColorScale[] parts = new ColorScale[Math.max(1, colors.length - 1)];
        for (int i = 0; i < parts.length; i++) {
            Color from = new Color(colors[i], true);
            Color to = new Color(colors[Math.min(i + 1, colors.length - 1)], true);
            // Each part but the last leaves out its end colour, which starts the next part.
            parts[i] = i < parts.length - 1 ? new GradientColorScale(from, to, STEPS + 1) {
                public int getColorCount() {
                    return STEPS;
                }
            } : new GradientColorScale(from, to, STEPS + 1);
        }
        scale = new CompositeColorScale(parts);
    }

    public int getColorCount() {
        return scale.getColorCount();
    }

    public Color getColor(int index) {
        return scale.getColor(index);
    }
}
