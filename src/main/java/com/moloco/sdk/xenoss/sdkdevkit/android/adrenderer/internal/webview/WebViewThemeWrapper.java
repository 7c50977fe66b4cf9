/*
 * Places the ad WebView renderer inside AdRendererTheme. invoke wraps a new WebViewRenderer, built
 * from the same ten values this object holds, with r1.k_2.b under key -126697744, and passes it to
 * AdRendererTheme.wrap with false and 48. The fields mirror WebViewRenderer's constructor
 * parameters one for one and are forwarded in that order, so adding an input means changing both
 * classes and this call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdRendererTheme;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService;

import kotlin.Unit;

import gd0.a1_2;

public final class WebViewThemeWrapper implements kotlin.jvm.functions.Function2 {
    public final a1_2<Boolean> isVisible;
    public final WebView webView;
    public final int viewId;
    public final kotlin.jvm.functions.Function1<AdEventService.Interaction.Event, Unit> onEvent;
    public final kotlin.jvm.functions.Function0<Unit> onDismiss;
    public final long duration;
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.a_2, Integer, sc0.b_2<b1.l_2, Boolean, Boolean, kotlin.jvm.functions.Function0<Unit>, kotlin.jvm.functions.Function1<? super AdEventService.Interaction.Event, Unit>, Boolean, ec0.a0_2, ec0.a0_2, androidx.compose.runtime.a_2, Integer, Unit>> contentBuilder;
    public final AdRendererOptions adConfig;
    public final h3.d_2 density;
    public final boolean expanded;

    /**
     * As in WebViewRenderer, onEvent and contentBuilder are narrowed from wildcard types by
     * unchecked casts that leave the objects unchanged.
     */
    public WebViewThemeWrapper(a1_2<Boolean> isVisible, WebView webView, int viewId,
            kotlin.jvm.functions.Function1<? super AdEventService.Interaction.Event, Unit> onEvent,
            kotlin.jvm.functions.Function0<Unit> onDismiss, long duration,
            kotlin.jvm.functions.Function2<? super androidx.compose.runtime.a_2, ? super Integer, ? extends sc0.b_2<? super b1.l_2, ? super Boolean, ? super Boolean, ? super kotlin.jvm.functions.Function0<Unit>, ? super kotlin.jvm.functions.Function1<? super AdEventService.Interaction.Event, Unit>, ? super Boolean, ? super ec0.a0_2, ? super ec0.a0_2, ? super androidx.compose.runtime.a_2, ? super Integer, Unit>> contentBuilder,
            AdRendererOptions adConfig, h3.d_2 density, boolean expanded) {
        this.isVisible = isVisible;
        this.webView = webView;
        this.viewId = viewId;
        this.onEvent = (kotlin.jvm.functions.Function1<AdEventService.Interaction.Event, Unit>) onEvent;
        this.onDismiss = onDismiss;
        this.duration = duration;
        this.contentBuilder = (kotlin.jvm.functions.Function2<androidx.compose.runtime.a_2, Integer, sc0.b_2<b1.l_2, Boolean, Boolean, kotlin.jvm.functions.Function0<Unit>, kotlin.jvm.functions.Function1<? super AdEventService.Interaction.Event, Unit>, Boolean, ec0.a0_2, ec0.a0_2, androidx.compose.runtime.a_2, Integer, Unit>>) (kotlin.jvm.functions.Function2) contentBuilder;
        this.adConfig = adConfig;
        this.density = density;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        // This is the same guard as in WebViewRenderer: low two bits equal to 2 with composer.b
        // true take the composer.g path, so neither the theme nor the renderer is created. Any
        // other flags, such as 0 or 3, build both.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.b()) {
            // Each pass through this branch allocates a new WebViewRenderer; density and expanded
            // are passed on as-is and are not read here.
            AdRendererTheme.wrap(false, r1.k_2.b(composer, -126697744, new WebViewRenderer(this.isVisible, this.webView, this.viewId, this.onEvent, this.onDismiss, this.duration, this.contentBuilder, this.adConfig, this.density, this.expanded)), composer, 48);
        } else {
            composer.g();
        }

        return Unit.INSTANCE;
    }
}
