// Stand-in for the maker's library (range): an interval given by a start and an extent, inside limits.
package com.daltevex.range;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultRange implements MutableRange {
    private double start;
    private double extent;
    private double minimum;
    private double maximum;
    private final List<RangeListener> listeners = new CopyOnWriteArrayList<>();

    public DefaultRange(double start, double extent, double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.start = start;
        this.extent = extent;
    }

    public double getStart() {
        return start;
    }

    public double getExtent() {
        return extent;
    }

    public Double getMin() {
        return Math.min(start, start + extent);
    }

    public Double getMax() {
        return Math.max(start, start + extent);
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setRange(double start, double extent) {
        double low = Math.max(minimum, Math.min(start, start + extent));
        double high = Math.min(maximum, Math.max(start, start + extent));
        double newStart = extent < 0 ? high : low;
        double newExtent = extent < 0 ? low - high : high - low;
        if (newStart != this.start || newExtent != this.extent) {
            this.start = newStart;
            this.extent = newExtent;
            fireChanged();
        }
    }

    public void setLimits(double minimum, double maximum) {
        if (minimum != this.minimum || maximum != this.maximum) {
            this.minimum = minimum;
            this.maximum = maximum;
            fireChanged();
        }
    }

    public void addRangeListener(RangeListener listener) {
        listeners.add(listener);
    }

    public void removeRangeListener(RangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        for (RangeListener listener : listeners) {
            listener.onChange(new RangeEvent(this));
        }
    }
}
