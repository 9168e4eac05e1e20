/*
 * Singleton registry of the padding settings, holding none, fixed and proportional, in that order.
 * A setting is looked up by the name its toString returns. Any name that matches none of them,
 * null included, falls back to no padding, which is also the default.
 */
package com.daltevex.treemap.settings.padding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BorderOption {

    private static final BorderSetting NONE = new NonePadding();
    private static final BorderSetting FIXED = new FixedPadding();
    private static final BorderSetting PROPORTIONAL = new ProportionalPadding();

    private final List strategies = new ArrayList();
    /**
     * Declared after the three setting constants, so static initialisation has already assigned
     * them when this constructor runs; declared earlier, the list would hold nulls.
     */
    private static final BorderOption INSTANCE = new BorderOption(BorderOption.NONE, FIXED, PROPORTIONAL);

    private BorderOption(BorderSetting... strategies) {
        this.strategies.addAll(Arrays.asList(strategies));
    }

    public static BorderOption getInstance() {
        return INSTANCE;
    }

    public BorderSetting getDefault() {
        return NONE;
    }

    public List getStrategies() {
        return strategies;
    }

    public BorderSetting fromName(String name) {
        for (Object o : strategies) {
            BorderSetting strategy = (BorderSetting) o;
            if (strategy.toString().equals(name)) {
                return strategy;
            }
        }

        return getDefault();
    }
}
