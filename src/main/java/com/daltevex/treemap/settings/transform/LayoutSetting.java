package com.daltevex.treemap.settings.transform;

/**
 * The {@code LayoutSetting} interface defines how a value is transformed, given the minimum and maximum of its range.
 */
public interface LayoutSetting {
    /**
     * Among these transforms only XMinusMin and MaxMinusX use min and max.
     */
    double transform(double weight, double min, double max);
}
