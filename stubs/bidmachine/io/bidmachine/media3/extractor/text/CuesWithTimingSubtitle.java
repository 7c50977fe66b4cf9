// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.extractor.text;

public final class CuesWithTimingSubtitle {
    /** A step that maps the cues; nothing plays, so it gives nothing. */
    public static Object a(CuesWithTiming cues) {
        return null;
    }
}
