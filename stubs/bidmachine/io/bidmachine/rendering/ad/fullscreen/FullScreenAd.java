// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// rendering engine's full-screen ad, with only the SDK's shortened steps that the program's merged
// holders call. No ad is ever rendered, so nothing of it is created and the steps do nothing.
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.model.BrokenCreativeEvent;
import io.bidmachine.rendering.model.PrivacySheetParams;

public class FullScreenAd {
    public static void g(FullScreenAd ad) {
    }

    public static void k(FullScreenAd ad) {
    }

    public static void l(FullScreenAd ad, PrivacySheetParams params) {
    }

    public static void m(FullScreenAd ad, BrokenCreativeEvent event) {
    }

    public static void m(FullScreenAd ad, PrivacySheetParams params, FullScreenAdListener listener) {
    }

    public static void n(FullScreenAd ad, PrivacySheetParams params, FullScreenAdListener listener) {
    }

    public static void o(FullScreenAd ad) {
    }

    public static void p(FullScreenAd ad, BrokenCreativeEvent event, FullScreenAdListener listener) {
    }

    public static void r(FullScreenAd ad) {
    }
}
