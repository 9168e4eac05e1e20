// Stand-in for the maker's library (animation): readies a Timing Framework animator for a new run.
package com.daltevex.animation;

import org.jdesktop.animation.timing.Animator;

public final class AnimatorSupport {
    private AnimatorSupport() {
    }

    /**
     * Stops the previous animator, if it runs, and returns a new one of the given duration in
     * milliseconds, or null when the duration is not positive. A smooth animator accelerates and
     * decelerates.
     */
    public static Animator prepare(Animator previous, int duration, boolean smooth) {
        if (previous != null && previous.isRunning()) {
            previous.stop();
        }
        if (duration <= 0) {
            return null;
        }
        Animator animator = new Animator(duration);
        if (smooth) {
            animator.setAcceleration(0.3f);
            animator.setDeceleration(0.3f);
        }
        return animator;
    }
}
