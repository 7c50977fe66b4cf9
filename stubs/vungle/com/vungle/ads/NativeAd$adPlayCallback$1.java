// Stand-in for the Vungle (Liftoff Monetize) SDK's native play callback (com.vungle.ads.NativeAd$adPlayCallback$1), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads;

public class NativeAd$adPlayCallback$1 {
    public static void c(NativeAd ad, VungleError error) {
    }

    public static void d(NativeAd ad) {
    }

    public static void e(NativeAd ad) {
    }

    public static void f(NativeAd ad) {
    }
}
