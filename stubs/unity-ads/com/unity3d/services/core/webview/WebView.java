// Stand-in for the Unity Ads SDK's web view (com.unity3d.services.core.webview.WebView), which no
// reachable registry serves. Only the static step that runs a script with a result callback,
// which the program's holder app.dispatch4.TaskRunnable8 calls; Unity Ads is never started, so no
// web view is made and nothing runs.
package com.unity3d.services.core.webview;

import android.webkit.ValueCallback;

public class WebView {
    public static void a(WebView view, String script, ValueCallback callback) {
    }
}
