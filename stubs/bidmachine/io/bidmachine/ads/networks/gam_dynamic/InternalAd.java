// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// dynamic Google Ad Manager network's ad, with only the SDK's shortened steps that the program's
// merged holders call. No ad is ever requested or shown, so the steps do nothing and give nothing.
package io.bidmachine.ads.networks.gam_dynamic;

import android.content.Context;

import io.bidmachine.protobuf.Waterfall;

public class InternalAd {
    public static Object b(InternalAd ad, Waterfall.Result.EstimatedPrice price) {
        return null;
    }

    public static Object c(InternalAd ad) {
        return null;
    }

    public static Object d(InternalAd ad, Waterfall.Result.EstimatedPrice price) {
        return null;
    }

    public static void e(InternalAd ad, Context context, InternalLoadListener listener) {
    }

    public static Object g(InternalAd ad) {
        return null;
    }

    public static Object h(InternalAd ad) {
        return null;
    }
}
