// Stand-in for the Vungle (Liftoff Monetize) SDK's banner play callback (com.vungle.ads.BannerAd$adPlayCallback$1), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    public static void c(BannerAd ad) {
    }

    public static void d(BannerAd ad) {
    }

    public static void e(BannerAd ad) {
    }

    public static void f(BannerAd ad, VungleError error) {
    }
}
