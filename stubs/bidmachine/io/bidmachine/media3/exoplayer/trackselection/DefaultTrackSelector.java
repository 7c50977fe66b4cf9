// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.trackselection;

import android.os.Bundle;

public class DefaultTrackSelector {
    public static final class SelectionOverride {
        public Bundle toBundle() {
            return new Bundle();
        }

        public static SelectionOverride fromBundle(Bundle bundle) {
            return new SelectionOverride();
        }
    }
}
