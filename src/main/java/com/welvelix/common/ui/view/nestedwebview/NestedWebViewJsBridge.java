/*
 * Receives calls from the page scripts that NestedWebView2 injects, and stores the reported
 * content height on that view.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.webkit.JavascriptInterface;

import app.logging.LogHelper;

public final class NestedWebViewJsBridge {
    public final NestedWebView2 webView;

    public NestedWebViewJsBridge(NestedWebView2 webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void jsLog(String msg) {
        LogHelper.log("[jsLog], ", msg, NestedWebView2.LOG5);
    }

    @JavascriptInterface
    public void onGetContentHeight(int height_css) {
        // Scales CSS pixels by display density to match getHeight; for example, 1500 at density
        // 2.75 gives 4125.
        float height_dp = height_css * webView.getResources().getDisplayMetrics().density;

        webView.webContentHeight = height_dp;
        webView.viewHeight = webView.getHeight();
    }

    @JavascriptInterface
    public void onGetThemeColor(String themeColor) {
        // The reported theme color is not used.
    }
}
