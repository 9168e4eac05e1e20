package com.daltevex.treemap.settings.depth;

/**
 * A limit on the number of tree levels shown; a negative limit means no limit.
 */
public class DepthFilter {
    private final int maximumDepth;

    /**
     * This is package-private, so instances come only from DepthLimit: -1 and 1 to 5.
     */
    DepthFilter(int maximumDepth) {
        this.maximumDepth = maximumDepth;
    }

    /**
     * DepthLimit.parse matches this name.
     */
    @Override
    public String toString() {
        return maximumDepth < 0 ? "Unlimited" : String.valueOf(maximumDepth);
    }
}
