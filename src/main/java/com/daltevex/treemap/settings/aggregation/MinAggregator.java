/*
 * Finds the smallest finite entry of an array, skipping NaN and infinite values.
 */
package com.daltevex.treemap.settings.aggregation;

public class MinAggregator implements ColumnSettings {

    @Override
    public Double aggregate(final double[] values) {
        // Starts at Double.MAX_VALUE, so an empty or all-non-finite array returns
        // Double.MAX_VALUE.
        double min = Double.MAX_VALUE;
        double value;
        for (int i = 0; i < values.length; i++) {
            value = values[i];
            if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                if (value < min) {
                    min = value;
                }
            }
        }
        return min;
    }

    public String toString() {
        return "Min";
    }

}
