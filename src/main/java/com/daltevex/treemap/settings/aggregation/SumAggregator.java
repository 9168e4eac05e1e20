/*
 * Adds the finite entries of an array, skipping NaN and infinities; an empty or all-non-finite
 * array gives 0.0, so for {1, NaN, 2} the result is 3.
 */
package com.daltevex.treemap.settings.aggregation;

public class SumAggregator implements ColumnSettings {

    @Override
    public Double aggregate(final double[] values) {
        double sum = 0.0;
        double value;
        for (int i = 0; i < values.length; i++) {
            value = values[i];
            if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                sum += value;
            }
        }
        return sum;
    }

    @Override
    public String toString() {
        return "Sum";
    }

}
