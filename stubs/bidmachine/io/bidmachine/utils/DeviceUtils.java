// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its device lookups, with only what the program's builders call. No ad request is ever sent,
// so nothing is looked up: no VPN and no proxy are reported.
package io.bidmachine.utils;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean getVpnStatus(Context context) {
        return false;
    }

    public static boolean getProxyStatus(Context context) {
        return false;
    }
}
