// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the Google Ad Manager network under its shortened name, with the step that the
// program's merged holders call. No ad is ever requested, so it gives nothing.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.NetworkAdUnit;

public final class g_2 {
    private g_2() {
    }

    public static Object c(NetworkAdUnit adUnit) {
        return null;
    }
}
