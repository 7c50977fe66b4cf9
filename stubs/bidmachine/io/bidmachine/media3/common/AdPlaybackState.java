// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// embedded media player's ad schedule, rebuilt from a Bundle by the program's merged holders.
// Nothing plays, so a schedule carries no ad group.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class AdPlaybackState implements Bundleable {
    public static AdPlaybackState fromBundle(Bundle bundle) {
        return new AdPlaybackState();
    }

    /** One ad group of the schedule; nothing plays, so a rebuilt group carries no ad. */
    public static final class AdGroup implements Bundleable {
        public static AdGroup fromBundle(Bundle bundle) {
            return new AdGroup();
        }
    }
}
