// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

import android.view.View;

import java.util.List;

public class s3_2 {
    public static void g(s3_2 self, View view, List list) {
    }

    public static void a(s3_2 self) {
    }

    public static void b(s3_2 self, android.webkit.WebView webView) {
    }

    public static void e(s3_2 self) {
    }

    public static void f(s3_2 self, String value) {
    }
}
