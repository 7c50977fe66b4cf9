// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// dynamic Google Ad Manager network's waterfall loader, with only the SDK's shortened steps that
// the program's merged holders call. No waterfall is ever loaded: the steps do nothing and give
// nothing.
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.protobuf.Waterfall;

public class WaterfallLoader {
    public static Object a(WaterfallLoader loader) {
        return null;
    }

    public static Object b(WaterfallLoader loader) {
        return null;
    }

    public static void c(WaterfallLoader loader, Waterfall.Configuration.AdUnit adUnit) {
    }

    public static Object f(WaterfallLoader loader) {
        return null;
    }
}
