// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

public class q2_2 {
    public static Object w(v4 value) {
        return null;
    }

    public static Object x(v4 value) {
        return null;
    }

    public static Object t(q2_2 self, v4 value) {
        return null;
    }

    public static Object u(v4 value) {
        return null;
    }

    public static Object v(v4 value) {
        return null;
    }

    public static Object y(v4 value) {
        return null;
    }

    public static void x(com.applovin.adview.AppLovinAdViewEventListener listener, com.applovin.sdk.AppLovinAd ad,
            com.applovin.adview.AppLovinAdView adView) {
    }
}
