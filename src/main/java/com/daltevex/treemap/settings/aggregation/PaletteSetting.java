/*
 * Adds median and variance aggregators and an EXTENDED list of nine, with MEDIAN after AVERAGE and
 * VARIANCE last.
 */
package com.daltevex.treemap.settings.aggregation;

public class PaletteSetting extends ColorSetting {

    public static final ColumnSettings MEDIAN = new MedianAggregator();
    public static final ColumnSettings VARIANCE = new VarianceAggregator();

    private static ColorSetting EXTENDED = new ColorSetting(NONE, SUM, AVERAGE, MEDIAN, COUNT, MIN, MAX, STD_DEV, VARIANCE);

    public static ColorSetting getExtended() {
        return EXTENDED;
    }

}
