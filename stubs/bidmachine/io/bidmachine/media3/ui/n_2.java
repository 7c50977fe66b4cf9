// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.ui;

public class n_2 {
    /** Filters of its player view; with nothing shown, nothing passes. */
    public static boolean a(Object value) {
        return false;
    }

    public static boolean b(Object value) {
        return false;
    }
}
