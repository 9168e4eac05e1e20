/*
 * Keeps an ordered list of aggregators and looks them up by the string their toString returns. The
 * static constants are shared instances, and ALL groups seven of them in menu order. findByName
 * falls back to SUM for an unknown name, while findExactByName returns null.
 */
package com.daltevex.treemap.settings.aggregation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ColorSetting {
    public final static ColumnSettings NONE = new NoneAggregator();
    public final static ColumnSettings SUM = new SumAggregator();
    public final static ColumnSettings AVERAGE = new AverageAggregator();
    public final static ColumnSettings COUNT = new CountAggregator();
    public final static ColumnSettings MIN = new MinAggregator();
    public final static ColumnSettings MAX = new MaxAggregator();
    public final static ColumnSettings STD_DEV = new StdDevAggregator();

    private final List aggregators = new ArrayList();
    /**
     * Static fields initialise in textual order, so ALL must stay below the constants it lists or
     * it would hold nulls.
     */
    private static final ColorSetting ALL = new ColorSetting(NONE, SUM, AVERAGE, COUNT, MIN, MAX, STD_DEV);

    public ColorSetting(final ColumnSettings... aggregators) {
        this.aggregators.addAll(Arrays.asList(aggregators));
    }

    public static ColorSetting getAll() {
        return ALL;
    }

    public ColumnSettings getDefault() {
        return SUM;
    }

    /**
     * Returns the live list itself, so changes made by a caller alter this setting's choices.
     */
    public List getAggregators() {
        return aggregators;
    }

    /**
     * The first entry whose toString equals the name wins; with no match SUM is returned even when
     * SUM is not in this list.
     */
    public ColumnSettings findByName(final String name) {
        for (Iterator i = aggregators.iterator(); i.hasNext(); ) {
            ColumnSettings setting = (ColumnSettings) i.next();
            if (setting.toString().equals(name)) {
                return setting;
            }
        }
        return getDefault();
    }

    public ColumnSettings findExactByName(final String name) {
        for (Iterator i = aggregators.iterator(); i.hasNext(); ) {
            ColumnSettings setting = (ColumnSettings) i.next();
            if (setting.toString().equals(name)) {
                return setting;
            }
        }
        return null;
    }
}
