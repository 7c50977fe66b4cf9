package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewConfig;

import kotlin.Unit;

import j1.g1_2;

/**
 * Re-invokes {@link WebViewLayout#renderSizedWebView} with the captured arguments.
 *
 * @param webView The custom [WebView] to use for rendering the ad.
 * @param onLoad A callback invoked when the WebView has finished loading the creative.
 * @param onClick A callback invoked when the user interacts with the ad (e.g., a click event).
 * @param modifier Modifier to be applied to the layout.
 * @param onEvent A general-purpose callback for ad-related events.
 * @param config Configuration options for the WebView.
 */
public final class WebViewSizedComposable implements kotlin.jvm.functions.Function2 {
    public final WebView webView;
    public final int flags;
    public final g1_2 state;
    public final kotlin.jvm.functions.Function1 onLoad;
    public final kotlin.jvm.functions.Function0 onClick;
    public final v1.h_2 modifier;
    public final long delay;
    public final sc0.b_2 onEvent;
    public final WebViewConfig config;
    public final float weight;
    public final boolean enabled;

    public WebViewSizedComposable(WebView webView, int flags, g1_2 state, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onClick, v1.h_2 modifier,
                           long delay, sc0.b_2 onEvent, WebViewConfig config, float weight, boolean enabled, int changed) {
        this.webView = webView;
        this.flags = flags;
        this.state = state;
        this.onLoad = onLoad;
        this.onClick = onClick;
        this.modifier = modifier;
        this.delay = delay;
        this.onEvent = onEvent;
        this.config = config;
        this.weight = weight;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        // The final argument is fixed at 385 on every re-run. changedInt is not read, and no range
        // check is applied to delay or weight here.
        WebViewLayout.renderSizedWebView(this.webView, this.flags, this.state, this.onLoad, this.onClick, this.modifier,
                this.delay, this.onEvent, this.config, this.weight, this.enabled, (androidx.compose.runtime.a_2) composer, 385);
        return Unit.INSTANCE;
    }
}
