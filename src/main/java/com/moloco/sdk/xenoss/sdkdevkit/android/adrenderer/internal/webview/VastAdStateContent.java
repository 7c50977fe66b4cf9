/*
 * Renders one ad display state inside a composition, choosing the output by the runtime type of
 * AdDisplay.State. Idle, Hidden and null states produce only a keyed composer.w and composer.E
 * pair. StaticContent is drawn by StaticContentView.render. WebContent gives i3.b_2.a a remembered
 * AdWebViewFactoryWithFlag built from the seven values captured in the constructor. The object is
 * created once with those inputs and reused as a three-argument callback; invoke keeps no other
 * state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import app.toggle.u0_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdDisplay;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.StaticContentView;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService;

import kotlin.Unit;

import gd0.a1_2;

public final class VastAdStateContent implements kotlin.jvm.functions.Function3 {
    public final sc0.w_2<Context, WebView, Integer, a1_2<Boolean>, kotlin.jvm.functions.Function1<? super AdEventService.Interaction.Event, Unit>, kotlin.jvm.functions.Function0<Unit>, AdRendererOptions, h3.d_2, Boolean, View> content;
    public final WebView webView;
    public final int viewId;
    public final a1_2<Boolean> isVisible;
    public final kotlin.jvm.functions.Function1<AdEventService.Interaction.Event, Unit> onEvent;
    public final kotlin.jvm.functions.Function0<Unit> onDismiss;
    public final AdRendererOptions adConfig;

    /**
     * Stores the seven inputs unchanged; only the WebContent branch reads them, comparing each
     * again on every call.
     */
    public VastAdStateContent(int viewId, WebView webView, AdRendererOptions adConfig, a1_2<Boolean> isVisible, kotlin.jvm.functions.Function0<Unit> onDismiss, kotlin.jvm.functions.Function1<AdEventService.Interaction.Event, Unit> onEvent, sc0.w_2<Context, WebView, Integer, a1_2<Boolean>, kotlin.jvm.functions.Function1<? super AdEventService.Interaction.Event, Unit>, kotlin.jvm.functions.Function0<Unit>, AdRendererOptions, h3.d_2, Boolean, View> content) {
        this.content = content;
        this.webView = webView;
        this.viewId = viewId;
        this.isVisible = isVisible;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.adConfig = adConfig;
    }

    @Override public final Object invoke(Object o, Object o2, Object o3) {
        AdDisplay.State state = (AdDisplay.State) o;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) o2;
        int intValue = ((Number) o3).intValue();
        // When neither bit 2 nor bit 4 of the flags is set, composer.i(state) adds one of them: 4
        // when it returns true, 2 otherwise. For example, flags 16 become 20 or 18.
        if ((intValue & 6) == 0) {
            intValue |= composer.i(state) ? 4 : 2;
        }
        // Skip when the state is unchanged and the composer allows skipping.
        if ((intValue & 19) == 18 && composer.b()) {
            composer.g();
        } else {
            if (state instanceof AdDisplay.State.Idle) {
                composer.w(1825931895);
                composer.E();
            } else if (state instanceof AdDisplay.State.Hidden) {
                composer.w(1825994391);
                composer.E();
            } else if (state instanceof AdDisplay.State.StaticContent) {
                composer.w(-1880756851);
                StaticContentView.render(((AdDisplay.State.StaticContent) state).content, null, null, u0_2.a(v1.h_2.a_2.a), composer, 3504);
                composer.E();
            } else if (state instanceof AdDisplay.State.WebContent) {
                composer.w(-1880747644);
                composer.w(-1880746209);
                // Rebuild the view factory only when one of its inputs changed.
                boolean changed = composer.i(this.content) | composer.i(this.webView) | composer.l(this.viewId) | composer.i(this.isVisible) | composer.i(this.onEvent) | composer.i(this.onDismiss) | composer.i(this.adConfig);
                Object remembered = composer.x();
                // The factory is also rebuilt when the stored value is the a_3.a sentinel, as on
                // the first pass; the new factory goes to composer.t and is used below.
                if (changed || remembered == androidx.compose.runtime.a_2.a_3.a) {
                    remembered = new AdWebViewFactoryWithFlag(this.viewId, this.webView, this.adConfig, this.isVisible, this.onDismiss, this.onEvent, this.content);
                    composer.t(remembered);
                }
                composer.E();
                i3.b_2.a((kotlin.jvm.functions.Function1) remembered, null, null, composer, 0, 6);
                composer.E();
            } else {
                // Any other non-null state type throws ec0.o_2 after its keyed pair. A null state
                // falls through to the last pair and draws nothing.
                if (state != null) {
                    composer.w(-1880762669);
                    composer.E();
                    throw new ec0.o_2();
                }
                composer.w(1826950307);
                composer.E();
            }
        }

        return Unit.INSTANCE;
    }
}
