package com.daltevex.treemap.settings.label;

import java.util.ArrayList;
import java.util.List;

public class LabelPlacement {
    private static final LabelRenderer HEADERS = new HeaderLabelRenderer();
    private static final LabelRenderer NONE = new NoLabelRenderer();

    private final List options = new ArrayList();

    /**
     * Declared after the renderers so they exist when the list is built.
     */
    private static final LabelPlacement INSTANCE = new LabelPlacement(HEADERS, NONE);

    /**
     * The options keep the order given: Headers first, then None.
     */
    private LabelPlacement(LabelRenderer... renderers) {
        for (LabelRenderer renderer : renderers) {
            options.add(renderer);
        }
    }

    public static LabelPlacement getInstance() {
        return INSTANCE;
    }

    public LabelRenderer getDefault() {
        return HEADERS;
    }

    public List getOptions() {
        return options;
    }

    /**
     * Matches on toString(). An unknown or null name falls back to the default.
     */
    public LabelRenderer parse(String name) {
        for (Object o : options) {
            if (o.toString().equals(name)) {
                return (LabelRenderer) o;
            }
        }
        // A null name matches nothing, because equals(null) is false, so it yields Headers.
        return getDefault();
    }
}
