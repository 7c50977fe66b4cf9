// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.extractor.Extractor;

public final class MediaExtractorCompat {
    /** A step that wraps the extractor; nothing plays, so it gives nothing. */
    public static Object a(Extractor extractor) {
        return null;
    }
}
