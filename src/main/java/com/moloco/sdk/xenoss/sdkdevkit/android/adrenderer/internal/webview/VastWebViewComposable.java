package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd;

import kotlin.Unit;

/**
 * Re-invokes {@link WebViewLayout#renderVastWebView} with the captured arguments.
 *
 * @param activity A reference to the host [Activity].
 * @param vastAd The VAST ad to render.
 * @param webView The custom [WebView] to use for rendering the ad.
 * @param onLoad A callback invoked when the WebView has finished loading the creative.
 * @param onError A callback invoked when the WebView encounters an error while receiving the resource.
 * @param onClick A callback invoked when the user interacts with the ad (e.g., a click event).
 * @param onEvent A general-purpose callback for ad-related events.
 */
public final class VastWebViewComposable implements kotlin.jvm.functions.Function2 {
    public final Activity activity;
    public final VastAd vastAd;
    public final WebView webView;
    public final int flags;
    public final kotlin.jvm.functions.Function1 onLoad;
    public final kotlin.jvm.functions.Function0 onClick;
    public final sc0.w_2 onError;
    public final WebViewConfig config;
    public final sc0.b_2 onEvent;
    public final r1.j_2 host;

    public VastWebViewComposable(Activity activity, VastAd vastAd, WebView webView, int flags, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onClick,
                          sc0.w_2 onError, WebViewConfig config, sc0.b_2 onEvent, r1.j_2 host, int changed) {
        this.activity = activity;
        this.vastAd = vastAd;
        this.webView = webView;
        this.flags = flags;
        this.onLoad = onLoad;
        this.onClick = onClick;
        this.onError = onError;
        this.config = config;
        this.onEvent = onEvent;
        this.host = host;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        // 24577 is passed as the final argument on every re-run. Neither changedInt nor the
        // constructor's changed value affects it.
        WebViewLayout.renderVastWebView(this.activity, this.vastAd, this.webView, this.flags, this.onLoad, this.onClick, this.onError,
                this.config, this.onEvent, this.host, (androidx.compose.runtime.a_2) composer, 24577);
        return Unit.INSTANCE;
    }
}
