// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the SDK's in-app browser screen, with its web-view close listener and the
// shortened steps that the program's merged holders call. No HyBid ad is ever shown, so the
// browser never opens: the steps do nothing, and a long click is not consumed.
package net.pubnative.lite.sdk.utils.browser;

import android.app.Activity;
import android.view.View;

public class BrowserActivity extends Activity {
    public interface WebViewCloseListener {
        void onWebViewCloseRequested();
    }

    public static boolean a(BrowserActivity activity, View view) {
        return false;
    }

    public static void b(BrowserActivity activity) {
    }
}
