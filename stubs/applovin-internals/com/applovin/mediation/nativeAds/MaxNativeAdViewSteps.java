// Stand-in for static steps of AppLovin's MaxNativeAdView (com.applovin.mediation.nativeAds) that
// the program's holders call under shortened names and that applovin-sdk 13.1.0 lacks (its own
// steps are private and named otherwise): c, which app.dispatch4.DispatchRunnable7 and
// com.adjust.sdk.l_2 call, and b,
// which app.dispatch4.ViewClickListener calls. Nothing of the SDK's internals is ever created, so
// they do nothing.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewSteps {
    public static void c(MaxNativeAdView view) {
    }

    public static void b(MaxNativeAd ad, android.view.View view) {
    }
}
