/*
 * Registry of layout strategies, kept as shared static instances, looked up by their toString
 * name. ALL holds six of them in a fixed order, and a name that matches none of them gives
 * SQUARIFIED.
 */
package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.settings.layout.cloud.TagCloud;
import com.daltevex.treemap.settings.voronoi.VoronoiLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PaletteOption {
    public static final PaletteChoice BINARY_TREE = new BinaryTreeLayout();
    public static final PaletteChoice SLICE_AND_DICE = new AlternativeLayoutOne();
    public static final PaletteChoice SQUARIFIED = new Squarified();
    public static final PaletteChoice STRIP = new Strip();
    public static final PaletteChoice SPLIT = new AlternativeLayoutFour();
    public static final PaletteChoice CIRCULAR = new CircularLayout();
    private final List layouts = new ArrayList();

    /**
     * PARAMETERIZED and PLAIN are not in ALL, so ALL.findByName never returns them.
     */
    public static final PaletteChoice PARAMETERIZED = new VoronoiLayout(.05, 1E-3, 80, 100, 15);
    public static final PaletteChoice PLAIN = new TagCloud();

    /**
     * Static fields initialise in textual order, so ALL must stay below the constants it lists or
     * it would capture nulls.
     */
    private final static PaletteOption ALL = new PaletteOption(BINARY_TREE, SLICE_AND_DICE, SQUARIFIED, STRIP, SPLIT, CIRCULAR);

    /**
     * The constructor is protected, so only subclasses or this package can build other registries;
     * the given order is kept.
     */
    protected PaletteOption(final PaletteChoice... layouts) {
        this.layouts.addAll(Arrays.asList(layouts));
    }

    public static PaletteOption getAll() {
        return ALL;
    }

    public PaletteChoice getDefault() {
        return SQUARIFIED;
    }

    /**
     * Returns the live list, so changes made by a caller alter this registry.
     */
    public List getLayouts() {
        return layouts;
    }

    /**
     * Matches names exactly against toString, such as "Binary Tree" or "Circular"; the first match
     * wins, and no match gives SQUARIFIED.
     */
    public PaletteChoice findByName(final String name) {
        for (Iterator i = layouts.iterator(); i.hasNext(); ) {
            PaletteChoice aLayout = (PaletteChoice) i.next();
            if (aLayout.toString().equals(name)) {
                return aLayout;
            }
        }
        return getDefault();
    }
}
