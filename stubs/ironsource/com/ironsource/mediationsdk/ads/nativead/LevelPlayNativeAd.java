// Stand-in for the ironSource LevelPlay native ad (com.ironsource.mediationsdk.ads.nativead), which
// no reachable registry serves. Only the static step that the program's holder calls; the SDK is
// never started, so no native ad is ever made or loaded.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad) {
    }

    public static void f(LevelPlayNativeAd ad, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {
    }

    public static void d(LevelPlayNativeAd ad, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {
    }

    public static void e(LevelPlayNativeAd ad, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
