/*
 * Timing target that moves a MutableRange toward a target start and end, held in startValue and
 * endValue, and sets them exactly when the animation ends.
 */
package com.daltevex.treemap.view;

import com.daltevex.range.MutableRange;

import org.jdesktop.animation.timing.TimingTarget;

public class RangeAnimationTarget implements TimingTarget {
    private MutableRange range;
    private double startValue;
    private double endValue;

    public RangeAnimationTarget(final MutableRange range, double startValue, double endValue) {
        this.range = range;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * The current range is read again on each tick, so fraction applies to the remaining distance:
     * start 0, target 100 and fraction 0.5 give 50. Ticks are skipped once both ends already
     * match.
     */
    public void timingEvent(float fraction) {
        if (range.getStart() != startValue || (range.getStart() + range.getExtent()) != endValue) {
            applyRange(interpolate(range.getStart(), startValue, fraction),
                    interpolate(range.getStart() + range.getExtent(), endValue, fraction));
        }
    }

    private static double interpolate(double startValue, double endValue, double fraction) {
        return startValue + (endValue - startValue) * fraction;
    }

    public void begin() {
        if (range.getStart() == startValue && (range.getStart() + range.getExtent()) != endValue) {

        }
    }

    public void end() {
        applyRange(startValue, endValue);
    }

    public void repeat() {

    }

    /**
     * Converts the end point into an extent: start 10 and end 60 become setRange(10, 50).
     */
    private void applyRange(final double newStart, final double newEnd) {
        range.setRange(newStart, newEnd - newStart);
    }
}
