/*
 * Builds the list of selectable palettes once, when the class loads, from every definition in
 * PaletteCatalog. Each definition becomes a NamedPalette whose PresetColorScale is created from
 * the same name it shows. getDefaultPalette picks a fixed position in that list, and
 * getPaletteByName searches it by display name, falling back to the default. main prints each
 * listed palette's colors as Java source text.
 */
package com.daltevex.treemap.settings.palette;

import com.daltevex.color.ColorScale;
import com.daltevex.color.CompositeColorScale;
import com.daltevex.color.GradientColorScale;
import com.daltevex.color.PresetColorScale;
import com.daltevex.palette.PaletteCatalog;
import com.daltevex.palette.PaletteDefinition;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class PaletteFactory {
    /**
     * Diverging scale from red through pale pink, a single white part, then pale green to dark
     * green.
     */
    private static final CompositeColorScale redPinkGreenPalette =
		    new CompositeColorScale(new ColorScale[]{
                    new GradientColorScale(new Color(255, 0, 0), new Color(255, 230, 230), 128),
                    new GradientColorScale(new Color(255, 255, 255), new Color(255, 255, 255), 1),
                    new GradientColorScale(new Color(230, 255, 230), new Color(0, 128, 0), 128)
            });
    private static final ColorScale redWhiteGreenPalette =
		    new CompositeColorScale(new ColorScale[]{
                    new GradientColorScale(new Color(255, 0, 0), new Color(255, 255, 255), 128),
                    new GradientColorScale(new Color(255, 255, 255), new Color(0, 128, 0), 128)
            });
    private static final ColorScale heatPalette =
		    new CompositeColorScale(new ColorScale[]{
                    new GradientColorScale(new Color(255, 0, 0), new Color(247, 52, 0), 69),
                    new GradientColorScale(new Color(247, 52, 0), new Color(83, 10, 0), 84),
                    new GradientColorScale(new Color(83, 10, 0), new Color(19, 58, 0), 48),
                    new GradientColorScale(new Color(19, 58, 0), new Color(127, 255, 0), 156)
            });
    private static final CompositeColorScale greenTanPalette =
            new CompositeColorScale(new ColorScale[]{
	    		new GradientColorScale(new Color(0, 140, 0), new Color(0, 140, 0), 80),
	    		new GradientColorScale(new Color(199, 173, 95), new Color(199, 173, 95), 20)
            });

    /**
     * Raw list of NamedPalette entries, filled only in the static block below, in the catalog's
     * order; that order decides which palette is the default.
     */
    private static final List palettes;

    static {
        // The green-tan scale gets a dark red null color.
        greenTanPalette.setNullColor(new Color(140, 0, 0));
        palettes = new ArrayList();
        for (Object definition : PaletteCatalog.getInstance().getDefinitions()) {
            // The catalog returns untyped elements, so each is cast to PaletteDefinition here.
            PaletteDefinition palette = (PaletteDefinition) definition;
            palettes.add(new NamedPalette(palette.getName(), new PresetColorScale(palette.getName())));
        }
    }

	public static PaletteSettings getDefaultPalette() {
		// Returns the fifth palette in catalog order; ArrayList.get throws
		// IndexOutOfBoundsException if the catalog holds fewer than five definitions.
		return (PaletteSettings) palettes.get(4);
	}

	public static PaletteSettings getPaletteByName(String name) {
		// Linear search where the first palette whose name matches wins; an unknown or null name
		// matches nothing and gives the default.
		for (Object palette : palettes) {
			PaletteSettings paletteSetting = (PaletteSettings) palette;
			if (paletteSetting.toString().equals(name)) {
				return paletteSetting;
			}
		}
		return getDefaultPalette();
	}

    /**
     * Prints one Entry declaration using the palette name as both field name and label, with the
     * type always DIVERGING. Colors go from the last index down to 0 as packed ARGB ints; a
     * three-color scale prints getColor(2), getColor(1), getColor(0).
     */
    private static void printPaletteDefinition(PaletteSettings p) {
        ColorScale scale = p.getPalette();
        String type = "DIVERGING";
        System.out.print("private static Entry " + p.toString() + " = ");
        System.out.print("new Entry(\"" + p.toString() + "\", Type." + type + ", new int[] {");
        for (int i = scale.getColorCount() - 1; i >= 0; --i) {
            Color color = scale.getColor(i);
            System.out.print(color.getRGB());
            if (i > 0) {
                System.out.print(", ");
            }
        }
        System.out.println("});");
    }

    public static void main(String[] args) {
        for (Object palette : palettes) {
            printPaletteDefinition((PaletteSettings) palette);
        }
    }
}
