// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, named by the program's holders; nothing plays, so nothing
// is collected.
package io.bidmachine.media3.exoplayer.analytics;

public interface AnalyticsCollector {
}
