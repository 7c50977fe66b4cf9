package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewConfig;

import kotlin.Unit;

/**
 * Re-invokes {@link WebViewLayout#renderWebViewContent} with the captured arguments.
 *
 * @param activity A reference to the host [Activity].
 * @param webView The custom [WebView] to use for rendering the ad.
 * @param onLoad A callback invoked when the WebView has finished loading the creative.
 * @param onError A callback invoked when the WebView encounters an error while receiving the resource.
 * @param onClick A callback invoked when the user interacts with the ad (e.g., a click event).
 */
public final class WebViewContent implements kotlin.jvm.functions.Function2 {
    public final Activity activity;
    public final WebView webView;
    public final int flags;
    public final kotlin.jvm.functions.Function1 onLoad;
    public final kotlin.jvm.functions.Function0 onClick;
    public final sc0.w_2 onError;
    public final WebViewConfig config;

    public WebViewContent(Activity activity, WebView webView, int flags, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onClick, sc0.w_2 onError, WebViewConfig config, int changed) {
        this.activity = activity;
        this.webView = webView;
        this.flags = flags;
        this.onLoad = onLoad;
        this.onClick = onClick;
        this.onError = onError;
        this.config = config;
    }

    /**
     * Re-runs the layout with the stored arguments. The final argument is always 1, and changedInt
     * is not read.
     */
    @Override
    public final Object invoke(Object composer, Object changedInt) {
        WebViewLayout.renderWebViewContent(this.activity, this.webView, this.flags, this.onLoad, this.onClick, this.onError, this.config, (androidx.compose.runtime.a_2) composer, 1);
        return Unit.INSTANCE;
    }
}
