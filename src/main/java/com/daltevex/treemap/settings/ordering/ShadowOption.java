/*
 * Singleton registry of the cell ordering settings, holding the original order first and the size
 * order second. A setting is looked up by the name its toString returns. Any name that matches
 * neither, null included, falls back to the size ordering, which is also the default.
 */
package com.daltevex.treemap.settings.ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShadowOption {

    private static final ShadowSetting BY_SIZE = new SizeSorter();
    private static final ShadowSetting ORIGINAL = new OriginalSorter();

    private final List sorters = new ArrayList();
    /**
     * Declared after both setting constants, so static initialisation has already assigned them
     * when this constructor runs; declared earlier, the list would hold nulls.
     */
    private static final ShadowOption INSTANCE = new ShadowOption(ShadowOption.ORIGINAL, BY_SIZE);

    private ShadowOption(ShadowSetting... sorters) {
        this.sorters.addAll(Arrays.asList(sorters));
    }

    public static ShadowOption getInstance() {
        return INSTANCE;
    }

    public ShadowSetting getDefault() {
        return BY_SIZE;
    }

    public List getSorters() {
        return sorters;
    }

    public ShadowSetting fromName(String name) {
        for (Object o : sorters) {
            ShadowSetting sorter = (ShadowSetting) o;
            if (sorter.toString().equals(name)) {
                return sorter;
            }
        }

        return getDefault();
    }
}
