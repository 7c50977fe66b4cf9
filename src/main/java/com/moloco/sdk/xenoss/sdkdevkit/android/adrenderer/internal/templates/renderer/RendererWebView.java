/*
 * Builds the WebView used to render ad templates. The constructor creates an EventWebViewClient
 * from the listener and metrics recorder and installs it. It also sets scrolling, JavaScript,
 * storage, media and file-access options, and republishes the client's error flows as fields.
 * Orientation lives in an internal state object exposed read-only, and a coroutine scope is
 * created per view. destroy detaches the view before releasing it, and onDetachedFromWindow hands
 * the scope to l0_2.c.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.Orientation;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.OrientationSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventListener;

import dd0.a1_2;
import dd0.l0_2;

import gd0.c1_2;
import gd0.p1_2;
import gd0.q1_2;
import gd0.r1_2;

import id0.q_2;

import org.jetbrains.annotations.NotNull;

/**
 * A custom WebView class that intercepts renderer events through an {@link EventWebViewClient}.
 *
 * <p>It also exposes a state flow of unrecoverable errors, allowing for monitoring and
 * handling of critical issues within the WebView's lifecycle.
 */
@SuppressLint({"SetJavaScriptEnabled", "ViewConstructor"})
public final class RendererWebView extends WebView {
    @NotNull
    public final EventHandler eventHandler;
    @NotNull
    public final EventWebViewClient webViewClient;
    @NotNull
    public final MetricsRecorder metricsRecorder;

    @NotNull
    public final id0.c_2 scope;

    // getOrientation returns this same object typed only as p1_2, so outside callers never see the
    // q1_2 type.
    @NotNull
    public final q1_2 orientationState;

    // Public accessor that only exposes the read-only flow
    @NotNull
    public final p1_2<OrientationSource> getOrientation$moloco_sdk_release() {
        return orientationState;
    }

    @NotNull
    public final c1_2 unrecoverableErrors;
    @NotNull
    public final c1_2 errorEvents;

    // Public accessor that only exposes the read-only flow
    @NotNull
    public final p1_2<RendererError> getUnrecoverableError() {
        return unrecoverableErrors;
    }

    public RendererWebView(
            Context context,
            EventListener eventListener,
            EventHandler eventHandler,
            MetricsRecorder metricsRecorder) {
        super(context);
        this.eventHandler = eventHandler;
        this.metricsRecorder = metricsRecorder;
        // Built first because setWebViewClient and the two error fields assigned at the end of the
        // constructor all read it.
        this.webViewClient = new EventWebViewClient(eventListener, metricsRecorder);

        kd0.c_2 mainDispatcher = a1_2.a;
        this.scope = l0_2.a(q_2.a);

        // Initialize internal orientation state
        Orientation init = Orientation.Portrait;
        this.orientationState = r1_2.a(new OrientationSource());

        setWebViewClient(webViewClient);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(false);
        // Scripts in the loaded page need JavaScript and DOM storage; media may also start playing
        // without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        setSaveEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // Zero alpha keeps the view transparent until page content is drawn.
        setBackgroundColor(0x00000000);

        // These are the client's flow objects themselves, not copies, so errors the client emits
        // appear here directly.
        this.unrecoverableErrors = webViewClient.unrecoverableError;
        this.errorEvents = webViewClient.errors;
    }

    @Override
    public final void destroy() {
        // Detach from parent
        ViewParent parent = getParent();
        // A null or non-ViewGroup parent skips removal.
        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (group != null) {
            group.removeView(this);
        }

        // Remove child views
        removeAllViews();
        // Called last, after the view has left the hierarchy and dropped its children, as the
        // platform asks before destroying a WebView.
        super.destroy();
    }

    // Cancel the coroutine scope on detach from window
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // scope is final and set only in the constructor, so a view attached again keeps this same
        // scope object.
        l0_2.c(scope, null);
    }
}
