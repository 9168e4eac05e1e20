/*
 * Averages the finite entries of an array, skipping NaN and infinite values in both the running
 * sum and the count.
 */
package com.daltevex.treemap.settings.aggregation;

/**
 * Arithmetic mean.
 */
public class AverageAggregator implements ColumnSettings {

    @Override
    public Double aggregate(final double[] values) {
        int size = 0;
        double sum = 0.0;

        for (int i = 0; i < values.length; i++) {
            double v = values[i];
            if (!Double.isInfinite(v) && !Double.isNaN(v)) {
                size++;
                sum += v;
            }
        }
        // With no finite entries this is 0.0 / 0, which gives NaN; for {2, NaN, 4} it is 6 / 2 =
        // 3.
        return sum / size;
    }

    @Override
    public String toString() {
        return "Average";
    }
}
