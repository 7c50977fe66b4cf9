// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A cached span of its embedded media player's cache; nothing is cached, so none exists.
package io.bidmachine.media3.datasource.cache;

public class CacheSpan {
}
