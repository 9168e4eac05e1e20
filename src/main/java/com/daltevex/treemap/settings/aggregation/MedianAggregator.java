/*
 * Hands the whole array to Apache Commons Math's Median; unlike the summing aggregators, NaN and
 * infinite entries are not filtered out first.
 */
package com.daltevex.treemap.settings.aggregation;

class MedianAggregator implements ColumnSettings {

  private final org.apache.commons.math3.stat.descriptive.rank.Median statistic = new org.apache.commons.math3.stat.descriptive.rank.Median();

  @Override
  public Double aggregate(final double[] values) {
    return statistic.evaluate(values);
  }

  @Override
  public String toString() {
    return "Median";
  }

}
