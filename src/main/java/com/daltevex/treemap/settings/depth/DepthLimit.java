/*
 * Keeps one shared list of depth filters, Unlimited and then the limits 1 to 5, and maps
 * configuration names to them by the filters' own toString names.
 */
package com.daltevex.treemap.settings.depth;

import java.util.ArrayList;
import java.util.List;

public class DepthLimit {
    private static final DepthFilter UNLIMITED = new DepthFilter(-1);

    private final List options = new ArrayList();

    /**
     * Declared after UNLIMITED because static fields initialise in textual order; placed before
     * it, the constructor would add null as the first option.
     */
    private static final DepthLimit INSTANCE = new DepthLimit();

    private DepthLimit() {
        options.add(UNLIMITED);
        for (int depth = 1; depth <= 5; depth++) {
            options.add(new DepthFilter(depth));
        }
    }

    public static DepthLimit getInstance() {
        return INSTANCE;
    }

    public DepthFilter getUnlimited() {
        return UNLIMITED;
    }

    public List getOptions() {
        return options;
    }

    /**
     * Matches on toString(). An unknown or null name falls back to Unlimited.
     */
    public DepthFilter parse(String name) {
        for (Object o : options) {
            if (o.toString().equals(name)) {
                return (DepthFilter) o;
            }
        }
        return UNLIMITED;
    }
}
