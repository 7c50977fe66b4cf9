// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.Format;

public abstract class BaseTrackSelection {
    /** Orders two formats of a selection; with nothing to play, every two rank equal. */
    public static int a(Format first, Format second) {
        return 0;
    }
}
