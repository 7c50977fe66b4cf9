// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static steps
// that the program's holders (app.dispatch4) call; nothing of the SDK's internals is ever created,
// so they do nothing.
package com.applovin.impl;

import android.webkit.WebView;
import com.applovin.sdk.AppLovinPostbackListener;

public class x7_2 {
    public static void b(x7_2 self) {
    }

    public static void c(x7_2 self, String value) {
    }

    public static void d(x7_2 self, WebView webView) {
    }

    public static void e(x7_2 self) {
    }

    public static void f(x7_2 self, com.applovin.impl.sdk.network.e_2 request, AppLovinPostbackListener listener) {
    }
}
