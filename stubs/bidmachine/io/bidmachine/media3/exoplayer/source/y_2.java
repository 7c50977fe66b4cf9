// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.source;

/**
 * A shortened step of the player's merging media period that maps one child period to what it
 * holds; no period exists, so it gives null.
 */
public final class y_2 {
    public static Object a(MediaPeriod period) {
        return null;
    }
}
