/*
 * Counts the finite entries of an array, ignoring NaN and infinities, and returns that count as a
 * Double, so an empty array gives 0.0.
 */
package com.daltevex.treemap.settings.aggregation;

public class CountAggregator implements ColumnSettings {

    @Override
    public Double aggregate(double[] values) {
        double count = 0.0;
        for (int i = 0; i < values.length; i++) {
            double v = values[i];
            if (!Double.isInfinite(v) && !Double.isNaN(v)) {
                count++;
            }
        }
        return count;
    }

    public String toString() {
        return "Count";
    }
}
