// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dispatch4.DispatchTask calls; no ad web view is ever made, so it
// does nothing.
package com.applovin.impl;

import android.webkit.WebView;

public class a8_2 {
    public static void d(WebView webView, String script) {
    }

    public static void e(WebView webView, String value) {
    }

    public static void c(WebView webView) {
    }
}
