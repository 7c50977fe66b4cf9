// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its embedded media player's cache evictor, with only the span order a under its shortened name
// (app.ui.support.DescendingComparator case 4); nothing is cached, so every two spans rank equal.
package io.bidmachine.media3.datasource.cache;

public class LeastRecentlyUsedCacheEvictor {

    public static int a(CacheSpan first, CacheSpan second) {
        return 0;
    }
}
