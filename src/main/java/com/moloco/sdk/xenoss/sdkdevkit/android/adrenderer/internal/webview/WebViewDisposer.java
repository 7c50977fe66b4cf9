/*
 * On dispose, removes the held WebView from its parent ViewGroup but does not destroy it, so the
 * same instance can be attached again.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import j1.h0_2;

public final class WebViewDisposer implements h0_2 {
    public final WebView webView;

    public WebViewDisposer(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void dispose() {
        WebView wb = this.webView;
        // Remove the webView from its parent
        ViewParent parent = wb.getParent();
        ViewGroup parentViewGroup = null;
        // Cast with safety check
        if (parent instanceof ViewGroup) {
            parentViewGroup = (ViewGroup) parent;
        }

        if (parentViewGroup != null) {
            parentViewGroup.removeView(wb);
        }
    }
}
