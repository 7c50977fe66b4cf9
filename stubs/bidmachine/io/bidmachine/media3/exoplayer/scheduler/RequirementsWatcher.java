// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.scheduler;

public final class RequirementsWatcher {
    private RequirementsWatcher() {
    }

    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher watcher, int state);
    }

    /** Its network callback; with nothing to watch, a re-check does nothing. */
    public static class c_2 {
        public static void a(c_2 callback) {
        }

        public static void b(c_2 callback) {
        }
    }
}
