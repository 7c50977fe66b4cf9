// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// native-ad parameter steps that the program's holders call. No ad is requested, so they map
// nothing and give null.
package io.bidmachine.ads.networks.nast;

public final class NastParams {
    private NastParams() {
    }

    public static Object a(Object value) {
        return null;
    }

    public static Object b(Object value) {
        return null;
    }
}
