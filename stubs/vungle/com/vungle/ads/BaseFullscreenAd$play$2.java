// Stand-in for the Vungle (Liftoff Monetize) SDK's fullscreen play step (com.vungle.ads.BaseFullscreenAd$play$2), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads;

public class BaseFullscreenAd$play$2 {
    public static void a(BaseFullscreenAd ad) {
    }

    public static void c(BaseFullscreenAd ad) {
    }

    public static void e(BaseFullscreenAd ad) {
    }

    public static void g(BaseFullscreenAd ad) {
    }
}
