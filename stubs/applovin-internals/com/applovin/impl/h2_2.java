// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;

public class h2_2 {
    public static void a(h2_2 h2, Context context) {
    }

    public static void d(h2_2 h2, AppLovinAd ad) {
    }

    public static void e(h2_2 h2, int value) {
    }
}
