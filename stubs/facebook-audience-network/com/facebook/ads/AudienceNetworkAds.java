// Stand-in for Meta Audience Network SDK (com.facebook.ads), which no reachable registry serves
// here as an SDK to run: initialising it does nothing and no ad network is reached.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
