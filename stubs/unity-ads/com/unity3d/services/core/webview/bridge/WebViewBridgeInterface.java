// Stand-in for the Unity Ads SDK's web view bridge (com.unity3d.services.core.webview.bridge), which
// no reachable registry serves. Only the invocation step that the program's holder forwards a posted
// web message to; no Unity web view is ever made, so it handles nothing.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

public class WebViewBridgeInterface {
    public void onHandleInvocation(WebView webView, WebMessageCompat message, Uri sourceOrigin,
                                   boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
    }
}
