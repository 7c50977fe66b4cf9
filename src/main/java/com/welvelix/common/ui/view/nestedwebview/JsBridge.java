/*
 * Object whose methods page scripts call to report to a NestedWebView2. jsLog forwards script
 * messages through Dispatcher with a prefix. onGetContentHeight converts the page height reported
 * by the script into device pixels by screen density, e.g. 1000 at density 2.75 gives 2750, and
 * stores it together with the web view's current height.
 */
package com.welvelix.common.ui.view.nestedwebview;

import app.callback2.Dispatcher;

import android.webkit.JavascriptInterface;

public final class JsBridge {
    public final NestedWebView2 webView;

    public JsBridge(NestedWebView2 webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void jsLog(String msg) {
        Dispatcher.sendConcatenated("[jsLog], ", msg, NestedWebView2.LOG5);
    }

    @JavascriptInterface
    public void onGetContentHeight(final int height) {
        float logicalDensity = webView.getResources().getDisplayMetrics().density;
        webView.webContentHeight = (float) height * logicalDensity;
        webView.viewHeight = (float) webView.getHeight();
    }

    @JavascriptInterface
    public void onGetThemeColor(String colorStr) {
        // The reported theme color is not used
    }
}
