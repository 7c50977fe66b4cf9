// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the dynamic Google Ad Manager network under its shortened name, with the steps
// that the program's merged holders call. No ad is loaded: the steps give nothing, and all ads
// rank the same.
package io.bidmachine.ads.networks.gam_dynamic;

public final class b_2 {
    private b_2() {
    }

    public static Object a(b_2 loader, InternalAd ad) {
        return null;
    }

    public static Object b(InternalAd ad) {
        return null;
    }

    public static Object c(b_2 loader, InternalAd ad) {
        return null;
    }

    public static int e(InternalAd first, InternalAd second) {
        return 0;
    }
}
