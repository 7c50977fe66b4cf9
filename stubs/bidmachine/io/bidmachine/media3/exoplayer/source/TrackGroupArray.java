// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.common.TrackGroup;

public final class TrackGroupArray implements io.bidmachine.media3.common.Bundleable {
    public final java.util.List<TrackGroup> groups;

    public TrackGroupArray(java.util.List<TrackGroup> groups) {
        this.groups = groups;
    }

    /** Rebuilds the groups from the Bundle's list under key "0"; no list gives no groups. */
    public static TrackGroupArray fromBundle(android.os.Bundle bundle) {
        java.util.List<TrackGroup> groups = new java.util.ArrayList<>();
        java.util.ArrayList<android.os.Bundle> list =
                bundle.getParcelableArrayList(Integer.toString(0, Character.MAX_RADIX));
        if (list != null) {
            for (android.os.Bundle groupBundle : list) {
                groups.add(TrackGroup.fromBundle(groupBundle));
            }
        }
        return new TrackGroupArray(groups);
    }

    /** Nothing plays, so the stored form carries no groups. */
    public android.os.Bundle toBundle() {
        return new android.os.Bundle();
    }

    public static Object a(TrackGroup group) {
        return null;
    }
}
