// Stand-in for the Vungle (Liftoff Monetize) SDK's banner implementation's play callback (com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads.internal;

import com.vungle.ads.VungleError;

public class BannerAdImpl$adPlayCallback$1 {
    public static void a(BannerAdImpl ad) {
    }

    public static void b(BannerAdImpl ad) {
    }

    public static void d(BannerAdImpl ad) {
    }

    public static void e(BannerAdImpl ad, VungleError error) {
    }

    public static void f(BannerAdImpl ad) {
    }
}
