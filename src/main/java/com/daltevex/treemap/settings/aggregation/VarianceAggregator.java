package com.daltevex.treemap.settings.aggregation;

class VarianceAggregator implements ColumnSettings {

  private final org.apache.commons.math3.b.a.a.d statistic = new org.apache.commons.math3.b.a.a.d();

  /**
   * Passes the whole array, unfiltered, to the statistic, unlike the hand-written aggregators.
   */
  @Override
  public Double aggregate(final double[] values) {
    return statistic.a(values);
  }

  @Override
  public String toString() {
    return "Variance";
  }

}
