// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.source;

/** A shortened step of the player's media sources that takes one value; nothing plays, so it does nothing. */
public final class l_2 {
    public static void a(Object value) {
    }
}
