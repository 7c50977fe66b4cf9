// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A media source of the embedded media player, with the period id that the program's merged
// holders pass on; nothing plays, so none is made.
package io.bidmachine.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
        private MediaPeriodId() {
        }
    }
}
