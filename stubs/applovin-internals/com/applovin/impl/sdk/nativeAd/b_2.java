// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
// It also carries the step a of AppLovinNativeAdImpl that takes a v4 (applovin-sdk 13.1.0 has no
// such step on AppLovinNativeAdImpl), as the program's holder app.ui.DispatchingCallback calls it,
// and its step v on a v4, which app.callback2.ActionDispatcher calls, and x on a JSONArray, which
// app.callback2.ForwardingCallback calls.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.v4;

public class b_2 {
    public static void e(b_2 self, AppLovinNativeAdImpl ad) {
    }

    public static Object a(AppLovinNativeAdImpl ad, v4 value) {
        return null;
    }

    public static Object v(AppLovinNativeAdImpl ad, v4 value) {
        return null;
    }

    public static Object x(AppLovinNativeAdImpl ad, org.json.JSONArray value) {
        return null;
    }
}
