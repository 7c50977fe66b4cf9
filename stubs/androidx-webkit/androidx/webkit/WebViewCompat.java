// Stand-in for AndroidX WebKit (androidx.webkit:webkit), which is on Google's Maven only. Only the
// web message listener type that the program's holder implements; nothing registers it, so no
// message is ever posted to it.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

public final class WebViewCompat {
    private WebViewCompat() {
    }

    public interface WebMessageListener {
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin,
                           boolean isMainFrame, JavaScriptReplyProxy replyProxy);
    }
}
