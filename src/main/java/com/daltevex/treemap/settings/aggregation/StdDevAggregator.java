/*
 * Computes the population standard deviation of the finite entries in two passes, first the mean
 * and then the squared deviations from it, skipping NaN and infinities in both passes.
 */
package com.daltevex.treemap.settings.aggregation;

public class StdDevAggregator implements ColumnSettings {

    @Override
    public Double aggregate(double[] values) {

        int size = 0;
        double sum = 0.0;
        for (int i = 0; i < values.length; i++) {
            double v = values[i];
            if (!Double.isInfinite(v) && !Double.isNaN(v)) {
                size++;
                sum += v;
            }
        }
        // Fewer than two finite values, including an empty array, give 0.0 instead of a division.
        if (size < 2)
            return 0.0;

        final double avg = sum / size;
        sum = 0.0;
        double v;
        for (int i = 0; i < values.length; i++) {
            v = values[i];
            if (!Double.isInfinite(v) && !Double.isNaN(v)) {
                sum += Math.pow(v - avg, 2);
            }
        }

        // The divisor is n, not n - 1: for {2, 4} the mean is 3, the squares sum to 2, and sqrt(2
        // / 2) = 1.
        return Math.sqrt(sum / size);
    }

    @Override
    public String toString() {
        return "StdDev";
    }
}
