// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (the listener of playback analytics events, with the time
// of an event), with only what the program's holders use; nothing plays, so no event is made.
package io.bidmachine.media3.exoplayer.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
