package com.daltevex.treemap.settings.aggregation;

class MedianAggregator implements ColumnSettings {

  private final org.apache.commons.math3.b.a.b.a statistic = new org.apache.commons.math3.b.a.b.a();

  /**
   * Passes the whole array, including NaN or infinite entries, to the statistic.
   */
  @Override
  public Double aggregate(final double[] values) {
    return statistic.a(values);
  }

  @Override
  public String toString() {
    return "Median";
  }

}
