// Stand-in for the maker's library (range): an observable value kept between a minimum and a maximum.
package com.daltevex.range;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultRangeValue implements RangeValue {
    private double value;
    private final double minimum;
    private final double maximum;
    private final List<RangeValueListener> listeners = new CopyOnWriteArrayList<>();

    public DefaultRangeValue(double value, double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        double clamped = Math.max(minimum, Math.min(maximum, value));
        if (clamped != this.value) {
            this.value = clamped;
            for (RangeValueListener listener : listeners) {
                listener.rangeValueChanged(new RangeValueEvent(this));
            }
        }
    }

    public void addRangeValueListener(RangeValueListener listener) {
        listeners.add(listener);
    }
}
