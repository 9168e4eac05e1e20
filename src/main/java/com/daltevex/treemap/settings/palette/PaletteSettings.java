package com.daltevex.treemap.settings.palette;

import com.daltevex.color.ColorScale;

/**
 * The {@code PaletteSettings} interface provides a color scale.
 */
public interface PaletteSettings {
    /**
     * PaletteFactory looks settings up by their toString name.
     */
    ColorScale getPalette();
}
