package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewConfig;

import kotlin.Unit;

/**
 * Re-invokes {@link AdWebViewComposeKt#renderAdWebView} with the captured arguments.
 *
 * @param webView The custom [WebView] to use for rendering the ad.
 * @param modifier Modifier to be applied to the layout.
 * @param config Configuration options for the WebView.
 */
public final class WebViewComposable implements kotlin.jvm.functions.Function2 {
    public final WebView webView;
    public final v1.h_2 modifier;
    public final WebViewConfig config;
    public final int changed;

    public WebViewComposable(WebView webView, v1.h_2 modifier, WebViewConfig config, int changed) {
        this.webView = webView;
        this.modifier = modifier;
        this.config = config;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        // Bit 0 of the stored mask is forced on before the call, and the other bits pass through
        // unchanged. Example: 6 becomes 7. changedInt is not read.
        AdWebViewComposeKt.renderAdWebView(this.webView, this.modifier, this.config, (androidx.compose.runtime.a_2) composer, (this.changed | 1));
        return Unit.INSTANCE;
    }
}
