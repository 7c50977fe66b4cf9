// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

public abstract class Timeline {
    public static final class Window implements Bundleable {
        /** Rebuilds a window from a Bundle; nothing plays, so it carries nothing. */
        public static Window fromBundle(android.os.Bundle bundle) {
            return new Window();
        }
    }
}
