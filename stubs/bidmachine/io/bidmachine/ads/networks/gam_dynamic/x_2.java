// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the dynamic Google Ad Manager network under its shortened name, with the lazy
// step that the program's merged holder calls. No ad is loaded, so it gives nothing.
package io.bidmachine.ads.networks.gam_dynamic;

public final class x_2 {
    private x_2() {
    }

    public static Object a(x_2 source) {
        return null;
    }

    public static Object g(x_2 source) {
        return null;
    }

    public static Object b(x_2 source) {
        return null;
    }

    public static Object d(x_2 source, String value) {
        return null;
    }
}
