// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's video size, which the program's merged holders pass on; nothing
// plays, so none is made.
package io.bidmachine.media3.common;

public final class VideoSize {
    private VideoSize() {
    }
}
