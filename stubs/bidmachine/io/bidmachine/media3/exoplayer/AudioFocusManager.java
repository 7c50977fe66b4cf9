// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer;

public final class AudioFocusManager {
    private AudioFocusManager() {
    }

    /** Its focus-change listener; with nothing playing, a focus change does nothing. */
    public static class a_2 {
        public static void a(a_2 listener, int focusChange) {
        }
    }
}
