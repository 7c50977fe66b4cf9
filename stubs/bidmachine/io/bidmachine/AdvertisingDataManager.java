// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's advertising-id cache. There is no advertising id here (see play-services-ads-identifier),
// so there is none to give, and ad tracking counts as limited.
package io.bidmachine;

import android.content.Context;

public final class AdvertisingDataManager {
    private AdvertisingDataManager() {
    }

    public static String getAdvertisingId(Context context, boolean restricted) {
        return null;
    }

    public static boolean isLimitAdTrackingEnabled() {
        return true;
    }
}
