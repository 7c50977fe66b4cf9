// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's media metadata, which the program's merged holders pass on; nothing
// plays, so none is made.
package io.bidmachine.media3.common;

public final class MediaMetadata {
    private MediaMetadata() {
    }
}
