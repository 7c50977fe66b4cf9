/*
 * Drives the ad WebView inside a composition. It keeps a remembered visibility holder seeded from
 * isVisible, registers a CanCloseCollectorJob through l0_2.c with both, builds content from
 * contentBuilder, and passes everything to AdWebViewDimens.renderAdWebView. Each call either does
 * all of this or takes the composer.g path, depending on the low two bits of the flags and on
 * composer.b. The ten constructor values are held unchanged and read on every rendering pass.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService;

import kotlin.Unit;

import gd0.a1_2;

import j1.g1_2;
import j1.l0_2;

public final class WebViewRenderer implements kotlin.jvm.functions.Function2 {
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
     * onEvent and contentBuilder are cast from wildcard types to exact generic types. Because of
     * erasure, these casts check nothing at run time and keep the same objects.
     */
    public WebViewRenderer(a1_2<Boolean> isVisible, WebView webView, int viewId,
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
        // Renders unless the low two bits equal 2 and composer.b returns true. For example, flags
        // 2 with composer.b true skip; flags 3, or flags 2 with composer.b false, render.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.b()) {
            composer.w(1335678415);
            Object remembered = composer.x();
            androidx.compose.runtime.a_2.a_3.a empty = androidx.compose.runtime.a_2.a_3.a;
            // Local state seeded from the current visibility value.
            if (remembered == empty) {
                remembered = androidx.compose.runtime.i_2.d(this.isVisible.getValue());
                composer.t(remembered);
            }
            g1_2 visibilityState = (g1_2) remembered;
            composer.E();
            Unit unit = Unit.INSTANCE;
            composer.w(1335682252);
            // The collector is recreated only when composer.i reports a change for the holder or
            // for isVisible, or when nothing is stored yet; its third argument is null.
            boolean changed = composer.i(visibilityState) | composer.i(this.isVisible);
            Object effect = composer.x();
            if (changed || effect == empty) {
                effect = new CanCloseCollectorJob(visibilityState, this.isVisible, null);
                composer.t(effect);
            }
            composer.E();
            // Unit is passed as the key, a value that is the same on every call.
            l0_2.c(composer, unit, (kotlin.jvm.functions.Function2) effect);
            // contentBuilder runs with flags 0 on every rendering pass, and its result goes
            // straight into renderAdWebView. That call receives the holder rather than isVisible
            // itself, null as its sixth argument, and only field a of density.
            sc0.b_2<b1.l_2, Boolean, Boolean, kotlin.jvm.functions.Function0<Unit>, kotlin.jvm.functions.Function1<? super AdEventService.Interaction.Event, Unit>, Boolean, ec0.a0_2, ec0.a0_2, androidx.compose.runtime.a_2, Integer, Unit> content = this.contentBuilder.invoke(composer, 0);
            AdWebViewDimens.renderAdWebView(this.webView, this.viewId, visibilityState, this.onEvent, this.onDismiss, null, this.duration, content, this.adConfig, this.density.a, this.expanded, composer, 384);
        } else {
            composer.g();
        }

        return Unit.INSTANCE;
    }
}
