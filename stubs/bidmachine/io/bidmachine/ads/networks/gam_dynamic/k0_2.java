// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the dynamic Google Ad Manager network under its shortened name, with the step
// that the program's merged holders call. No ad is loaded, so it gives nothing.
package io.bidmachine.ads.networks.gam_dynamic;

public final class k0_2 {
    private k0_2() {
    }

    public static Object c(k0_2 source) {
        return null;
    }
}
