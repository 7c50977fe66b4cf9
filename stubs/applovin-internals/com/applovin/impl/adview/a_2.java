// Stand-in for an AppLovin SDK internal type (under a shortened name: the ad view controller),
// which the applovin-sdk on the class path does not have in this form and no reachable registry
// serves. Only the static steps that the program's holders call; nothing of the SDK's internals is
// ever created, so they do nothing.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void a(a_2 controller, MotionEvent event) {
    }

    public static void d(WebView webView) {
    }

    public static void k(a_2 controller) {
    }

    public static void l(a_2 controller) {
    }

    public static void m(a_2 controller, String first, String second) {
    }

    public static void n(a_2 controller, AppLovinAd ad) {
    }

    public static void o(a_2 controller) {
    }

    public static void t(a_2 controller, WebView webView) {
    }

    public static void u(a_2 controller) {
    }
}
