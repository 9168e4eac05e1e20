/*
 * Reduces an array of doubles to one Double; NoneAggregator returns null.
 */
package com.daltevex.treemap.settings.aggregation;

public interface ColumnSettings {

    Double aggregate(double[] values);

}
