// Stand-in for the Vungle (Liftoff Monetize) SDK's ad base type (com.vungle.ads.BaseAd), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads;

public class BaseAd {
    public static void a(BaseAd self, VungleError error) {
    }

    public static void b(BaseAd self) {
    }
}
