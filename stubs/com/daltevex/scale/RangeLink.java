// Stand-in for the maker's library (scale): couples two ranges so that both show the same share of their limits.
package com.daltevex.scale;

import com.daltevex.range.MutableRange;
import com.daltevex.range.RangeEvent;
import com.daltevex.range.RangeListener;

public class RangeLink {
    private boolean updating;

    public RangeLink(final MutableRange first, final MutableRange second) {
        first.addRangeListener(new RangeListener() {
            public void onChange(RangeEvent event) {
                follow(first, second);
            }
        });
        second.addRangeListener(new RangeListener() {
            public void onChange(RangeEvent event) {
                follow(second, first);
            }
        });
    }

    /**
     * Gives the follower the leader's zoom, the extent's share of the limits, around its own
     * centre.
     */
    private void follow(MutableRange leader, MutableRange follower) {
        double leaderSpan = leader.getMaximum() - leader.getMinimum();
        double followerSpan = follower.getMaximum() - follower.getMinimum();
        if (updating || leaderSpan <= 0 || followerSpan <= 0) {
            return;
        }
        double extent = followerSpan * leader.getExtent() / leaderSpan;
        double center = follower.getStart() + follower.getExtent() / 2;
        updating = true;
        try {
            follower.setRange(center - extent / 2, extent);
        } finally {
            updating = false;
        }
    }
}
