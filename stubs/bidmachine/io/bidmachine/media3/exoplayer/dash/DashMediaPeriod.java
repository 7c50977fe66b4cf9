// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.dash;

import io.bidmachine.media3.exoplayer.source.chunk.ChunkSampleStream;

public final class DashMediaPeriod {
    /** A step that maps a chunk stream; nothing plays, so it gives nothing. */
    public static Object a(ChunkSampleStream stream) {
        return null;
    }
}
