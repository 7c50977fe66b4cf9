// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type, with only what the program's holders use; no ad is ever requested or shown,
// so its steps do nothing and give nothing.
package io.bidmachine.ads.networks.gam;

import android.content.Context;

public class InternalGAMAd {
    public static Object a(InternalGAMAd ad) {
        return null;
    }

    public static void b(InternalGAMAd ad, Context context, InternalLoadListener listener) {
    }

    public static void d(InternalGAMAd ad) {
    }

    public static Object e(InternalGAMAd ad) {
        return null;
    }

    public static Object f(InternalGAMAd ad) {
        return null;
    }

    public static Object g(InternalGAMAd ad) {
        return null;
    }
}
