// Stand-in for the Vungle (Liftoff Monetize) SDK's native ad (com.vungle.ads.NativeAd), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads;

import android.view.View;

public class NativeAd extends BaseAd {
    public static void c(NativeAd self, View view) {
    }

    public static void d(NativeAd self, View view) {
    }
}
