// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded player's renderer capabilities list, with the shortened step of its factory that
// the program's holder b_2 calls; nothing plays, so it does nothing.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.text.CueGroup;

public final class DefaultRendererCapabilitiesList {
    private DefaultRendererCapabilitiesList() {
    }

    public static final class Factory {
        private Factory() {
        }

        public static void b(CueGroup cueGroup) {
        }
    }
}
