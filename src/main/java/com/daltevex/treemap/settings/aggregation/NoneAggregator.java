/*
 * Ignores its input and returns null for every array, under the name None.
 */
package com.daltevex.treemap.settings.aggregation;

public class NoneAggregator implements ColumnSettings {

    @Override
    public Double aggregate(final double[] values) {
        return null;
    }

    @Override
    public String toString() {
        return "None";
    }

}
