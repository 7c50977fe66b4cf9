// Stand-in for the Vungle (Liftoff Monetize) SDK's banner ad (com.vungle.ads.BannerAd), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads;

public class BannerAd extends BaseAd {
    public static void c(BannerAd self, VungleError error) {
    }
}
