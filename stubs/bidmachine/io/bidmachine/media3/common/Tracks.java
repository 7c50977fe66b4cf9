// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// tracks of its embedded media player, with the group type that the program's merged holders
// write to and rebuild from a Bundle. Nothing here plays media, so a group holds no track.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class Tracks {
    public static final class Group {
        public static Group fromBundle(Bundle bundle) {
            return new Group();
        }

        public Bundle toBundle() {
            return new Bundle();
        }
    }
}
