/*
 * Delegates to Apache Commons Math's Variance, which by default divides by n - 1; NaN and infinite
 * entries are not filtered out first.
 */
package com.daltevex.treemap.settings.aggregation;

class VarianceAggregator implements ColumnSettings {

  private final org.apache.commons.math3.stat.descriptive.moment.Variance statistic = new org.apache.commons.math3.stat.descriptive.moment.Variance();

  @Override
  public Double aggregate(final double[] values) {
    return statistic.evaluate(values);
  }

  @Override
  public String toString() {
    return "Variance";
  }

}
