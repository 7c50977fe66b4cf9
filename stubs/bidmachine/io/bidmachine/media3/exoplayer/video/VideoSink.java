// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's video sink, with its listener that the program's merged holders
// pass on; nothing plays, so no listener is told anything.
package io.bidmachine.media3.exoplayer.video;

public interface VideoSink {
    interface Listener {
    }
}
