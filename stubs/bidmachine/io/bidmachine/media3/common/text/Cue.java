// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A subtitle cue of the embedded media player, with the Bundle conversions that the program's
// merged holders call. Nothing plays, so a cue carries nothing: it writes an empty Bundle and
// reads back an empty cue.
package io.bidmachine.media3.common.text;

import android.os.Bundle;

import io.bidmachine.media3.common.Bundleable;

public final class Cue implements Bundleable {
    public static Cue fromBundle(Bundle bundle) {
        return new Cue();
    }

    public Bundle toSerializableBundle() {
        return new Bundle();
    }

    public Bundle toBinderBasedBundle() {
        return new Bundle();
    }
}
