// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the dynamic Google Ad Manager network under its shortened name, with the step
// that the program's merged holders call. No ad is ever requested, so it gives nothing.
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.NetworkAdUnit;

public final class q_2 {
    private q_2() {
    }

    public static Object a(NetworkAdUnit adUnit) {
        return null;
    }
}
