// Stand-in for the maker's library (scale): maps the visible interval of a range onto a number of screen pixels.
package com.daltevex.scale;

import com.daltevex.range.MutableRange;
import com.daltevex.range.RangeEvent;
import com.daltevex.range.RangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RangeScale implements MutableScale {
    private final MutableRange range;
    private int screenSize;
    private final boolean rounded;
    private final boolean clamped;
    private final List<ScaleListener> listeners = new CopyOnWriteArrayList<>();

    public RangeScale(MutableRange range, int screenSize) {
        this(range, screenSize, false, false);
    }

    /**
     * @param rounded screen positions are rounded to the nearest pixel instead of truncated
     * @param clamped world positions are kept inside the range's limits
     */
    public RangeScale(MutableRange range, int screenSize, boolean rounded, boolean clamped) {
        this.range = range;
        this.screenSize = screenSize;
        this.rounded = rounded;
        this.clamped = clamped;
        range.addRangeListener(new RangeListener() {
            public void onChange(RangeEvent event) {
                fireChanged();
            }
        });
    }

    public int toScreen(double world) {
        double screen = (world - range.getStart()) * getFactor();
        return (int) (rounded ? Math.round(screen) : screen);
    }

    public double toWorld(int screen) {
        double world = range.getStart() + screen / getFactor();
        return clamped ? Math.max(range.getMinimum(), Math.min(range.getMaximum(), world)) : world;
    }

    /**
     * Pixels per world unit; 1 while the range or the screen is empty.
     */
    double getFactor() {
        return range.getExtent() != 0 && screenSize > 0 ? screenSize / range.getExtent() : 1.0;
    }

    double getStart() {
        return range.getStart();
    }

    public void setScreenSize(int screenSize) {
        if (this.screenSize != screenSize) {
            this.screenSize = screenSize;
            fireChanged();
        }
    }

    public void addListener(ScaleListener listener) {
        listeners.add(listener);
    }

    private void fireChanged() {
        for (ScaleListener listener : listeners) {
            listener.scaleChanged(new ScaleEvent(this));
        }
    }
}
