// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.source.preload;

public class DefaultPreloadManager {
    public static class Status {
    }

    /** A preload status filter; with nothing to preload, no status passes. */
    public static class c_2 {
        public static boolean b(Status status) {
            return false;
        }
    }
}
