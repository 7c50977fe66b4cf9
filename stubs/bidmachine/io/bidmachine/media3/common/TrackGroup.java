// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves; the
// track group of its embedded media player, rebuilt from a Bundle. Nothing here plays media, so a
// rebuilt group carries only the id that the Bundle holds.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class TrackGroup {
    public final String id;
    /** The number of tracks; a rebuilt group holds none. */
    public final int length = 0;
    /** The tracks' formats; a rebuilt group holds none. */
    public final Format[] formats = new Format[0];
    /** The tracks' type; a rebuilt group's is unknown (-1). */
    public final int type = -1;

    public TrackGroup(String id) {
        this.id = id;
    }

    public static TrackGroup fromBundle(Bundle bundle) {
        return new TrackGroup(bundle.getString(Integer.toString(1, Character.MAX_RADIX), ""));
    }
}
