// Stand-in for a Vungle (Liftoff Monetize) SDK type, which no reachable registry serves. Only what
// the program's holders name and call; nothing of the SDK is ever created, so it does nothing.
package com.vungle.ads.internal.ui;

public class VungleWebClient {
    public static void c(VungleWebClient self, android.os.Handler handler, android.webkit.WebView webView) {
    }

    public static void a(VungleWebClient self, android.webkit.WebView webView) {
    }
}
