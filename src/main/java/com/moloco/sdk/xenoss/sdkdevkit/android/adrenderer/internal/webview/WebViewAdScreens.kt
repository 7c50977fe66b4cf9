/*
 * Builds the Compose UI for three web-view ad screens: a full-screen static ad, an MRAID container
 * with a VAST overlay, and a native container with an optional close countdown and a privacy icon.
 * Each screen method gets composerImpl from composer.n, emits one box layout through the same
 * inline sequence and draws its content inside it. It then ends with five O calls and stores, on
 * the scope returned by R, a restart object that holds its arguments. The two full-screen methods
 * remember a canClose value keyed on paddingDp and hand that one object to both the content
 * factory and the back handler. createCloseCountdownButton builds the WebViewAdContent that these
 * methods accept as adWebViewRenderer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.N_2
import com.moloco.sdk.internal.publisher.nativead.StateUpdateAction
import com.moloco.sdk.service_locator.ExternalLinkHandlerProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticRendererCloseHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticRendererEvents
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdCountdownButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyIconContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.SystemBarsEffect
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.VastAdOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CountdownTimer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService.Interaction.ButtonInfo
import f0.B0_2
import f0.I0_2
import f0.T0_2
import f0.d0_2
import f0.g_2
import on.X_2
import on.o0_2
import T.W_2
import X.T_2
import X.x_2
import v0.I_2
import v0.v_2

/**
 * Inside WebViewAdScreens, every method with a paddingDp parameter reads that Int parameter, which
 * shadows this Float constant.
 */
const val paddingDp = 12f

internal object WebViewAdScreens {
    // Bit 2 of defaultsMask selects the default close countdown button.
    @JvmStatic
    fun createCloseCountdownButton(
        adCloseCountdownButton: ((g_2, Int) -> (X.k_2, Boolean, Boolean, () -> Unit, (ButtonInfo) -> Unit, Boolean, Nm.w_2, Nm.w_2, g_2, Int) -> Unit)?,
        defaultsMask: Int,
    ): WebViewAdContent {
        var button = adCloseCountdownButton
        // For example, defaultsMask 3 gives 3 and 2 = 2, so the default instance replaces the
        // argument. defaultsMask 1 gives 0, and the argument is kept.
        if ((defaultsMask and 2) != 0) {
            button = DefaultAdCloseCountdownButton.instance
        }
        // If the bit is clear and adCloseCountdownButton is null, button!! throws
        // NullPointerException. The background passed is always v_2.b.
        return WebViewAdContent(v_2.b, button!!)
    }

    @JvmStatic
    fun showAdWebView(
        activity: Activity,
        webView: WebView,
        paddingDp: Int,
        adRenderer: StaticRendererEvents,
        staticRenderer: StaticRendererCloseHandler,
        adWebViewRenderer: (Context, WebView, Int, X_2<Boolean>, (ButtonInfo) -> Unit, (() -> Unit)?, AdRendererConfig?, b1.d_2, Boolean) -> ComposeView,
        adRendererConfig: AdRendererConfig?,
        composer: g_2?,
        changedFlags: Int
    ) {
        // A null composer throws here. Every later call in the method goes through composerImpl.
        val composerImpl = composer!!.n(-1336318846)
        // The box modifier here is built only from fixed inputs (q0.h_2.a_2.a and v_2.b).
        // showNativeAdContainer instead starts from the caller's modifier and backgroundColor.
        val modifier = U.b_2.a(T_2.a(q0.h_2.a_2.a), v_2.b, I_2.a)
        // Inline box layout: measure policy, composition locals and node emission.
        composerImpl.t(733328855)
        val measurePolicy = X.e_2.c(q0.a_2.a_3.a, false, composerImpl)
        composerImpl.t(-1323940314)
        val localDensity = composerImpl.l(N_2.e_4)
        val localLayoutDirection = composerImpl.l(N_2.k_3)
        val localViewConfiguration = composerImpl.l(N_2.o_3)
        val nodeFactory = K0.a_2.a_3.b_4
        val skippableContent = I0.l_2.a(modifier)
        // Unless composerImpl.a is an f0.d_2, I0_2.b is called and a NullPointerException is
        // thrown, so nothing below runs.
        if (composerImpl.a !is f0.d_2) {
            I0_2.b()
            throw NullPointerException()
        }
        composerImpl.d()
        // composerImpl.K decides between creating the node through nodeFactory and calling
        // composerImpl.b.
        if (composerImpl.K) {
            composerImpl.f(nodeFactory)
        } else {
            composerImpl.b()
        }
        composerImpl.x = false
        // The four T0_2.a calls hand measurePolicy, density, layout direction and view
        // configuration to the node in that order, each under its own K0.a_2.a_3 member.
        T0_2.a(K0.a_2.a_3.e_4, composerImpl, measurePolicy)
        T0_2.a(K0.a_2.a_3.d_4, composerImpl, localDensity)
        T0_2.a(K0.a_2.a_3.f, composerImpl, localLayoutDirection)
        T0_2.a(K0.a_2.a_3.g, composerImpl, localViewConfiguration)
        composerImpl.j()
        skippableContent.invoke(B0_2(composerImpl), composerImpl, 0)
        composerImpl.t(2058660585)
        composerImpl.t(-2137368960)
        val closeDelayKey: Any = paddingDp
        composerImpl.t(1157296644)
        // The close flag is recomputed only when the paddingDp key changed or the slot holds
        // g_2.a_2.a. Otherwise, the object stored by A0 in an earlier pass is reused.
        val keyChanged = composerImpl.g(closeDelayKey)
        var canCloseState = composerImpl.Y()
        if (keyChanged || canCloseState === g_2.a_2.a) {
            // canClose starts true only for paddingDp 0. For example, paddingDp 0 gives true and
            // paddingDp 5 gives false.
            canCloseState = o0_2.a(paddingDp == 0)
            composerImpl.A0(canCloseState)
        }
        composerImpl.O(false)
        @Suppress("UNCHECKED_CAST")
        val canClose = canCloseState as X_2<Boolean>
        // AdWebViewFactory and AdWebViewBackHandler below receive the same canClose object, so the
        // web view content and the back handling both see one value.
        c1.a_2.a(
            AdWebViewFactory(adWebViewRenderer, webView, paddingDp, canClose, adRenderer, adRendererConfig, staticRenderer),
            null,
            null,
            composerImpl,
            0,
            6
        )
        e.e_2.a(false, AdWebViewBackHandler(canClose, staticRenderer), composerImpl, 0)
        SystemBarsEffect.hideSystemBars(activity, composerImpl, 8)
        // These five O calls match in number the d call plus the four earlier t calls that no O
        // has followed. Keep the counts matched when editing the layout block.
        composerImpl.O(false)
        composerImpl.O(false)
        composerImpl.O(true)
        composerImpl.O(false)
        composerImpl.O(false)
        // When R returns null, no restart object is stored. Otherwise, scope.d gets one built from
        // every argument except composer, with changedFlags passed unchanged.
        val scope = composerImpl.R()
        if (scope != null) {
            scope.d = AdWebViewScreenRestart(
                activity,
                webView,
                paddingDp,
                adRenderer,
                staticRenderer,
                adWebViewRenderer,
                adRendererConfig,
                changedFlags
            )
        }
    }

    @JvmStatic
    fun showMraidAdContainer(
        activity: Activity,
        vastAd: AdViewModel,
        webView: WebView,
        paddingDp: Int,
        onButtonRendered: (ButtonInfo) -> Unit,
        mraidRenderer: MraidAdController,
        adWebViewRenderer: (Context, WebView, Int, X_2<Boolean>, (ButtonInfo) -> Unit, (() -> Unit)?, AdRendererConfig?, b1.d_2, Boolean) -> ComposeView,
        adRendererConfig: AdRendererConfig?,
        onDismiss: Function10<*, *, *, *, *, *, *, *, *, *, *>?,
        adRendererState: m0.a_2?,
        composer: g_2?,
        changedFlags: Int
    ) {
        val composerImpl = composer!!.n(-1840546172)
        // Only this screen wraps its box modifier with N0.p_2.a and the "MraidAdContainerScreen"
        // label. The inner modifier matches the one in showAdWebView.
        val modifier = N0.p_2.a(
            U.b_2.a(T_2.a(q0.h_2.a_2.a), v_2.b, I_2.a),
            false,
            androidx.compose.ui.platform.q0_2("MraidAdContainerScreen", 0)
        )
        // Inline box layout: measure policy, composition locals and node emission.
        composerImpl.t(733328855)
        val measurePolicy = X.e_2.c(q0.a_2.a_3.a, false, composerImpl)
        composerImpl.t(-1323940314)
        val localDensity = composerImpl.l(N_2.e_4)
        val localLayoutDirection = composerImpl.l(N_2.k_3)
        val localViewConfiguration = composerImpl.l(N_2.o_3)
        val nodeFactory = K0.a_2.a_3.b_4
        val skippableContent = I0.l_2.a(modifier)
        if (composerImpl.a !is f0.d_2) {
            I0_2.b()
            throw NullPointerException()
        }
        composerImpl.d()
        if (composerImpl.K) {
            composerImpl.f(nodeFactory)
        } else {
            composerImpl.b()
        }
        composerImpl.x = false
        T0_2.a(K0.a_2.a_3.e_4, composerImpl, measurePolicy)
        T0_2.a(K0.a_2.a_3.d_4, composerImpl, localDensity)
        T0_2.a(K0.a_2.a_3.f, composerImpl, localLayoutDirection)
        T0_2.a(K0.a_2.a_3.g, composerImpl, localViewConfiguration)
        composerImpl.j()
        skippableContent.invoke(B0_2(composerImpl), composerImpl, 0)
        composerImpl.t(2058660585)
        composerImpl.t(-2137368960)
        val closeDelayKey: Any = paddingDp
        composerImpl.t(1157296644)
        val keyChanged = composerImpl.g(closeDelayKey)
        var canCloseState = composerImpl.Y()
        // This is the same keyed close flag as in showAdWebView: paddingDp 0 starts it true, and
        // any other value starts it false.
        if (keyChanged || canCloseState === g_2.a_2.a) {
            canCloseState = o0_2.a(paddingDp == 0)
            composerImpl.A0(canCloseState)
        }
        composerImpl.O(false)
        @Suppress("UNCHECKED_CAST")
        val canClose = canCloseState as X_2<Boolean>
        // screenState.value goes to both S.r_2.b and VastAdOverlay, so the content and the overlay
        // get the same screen state in a composition.
        val screenState = I0_2.a(vastAd.screenStateFlow, composerImpl)
        // MraidAdContainerContent gets the same canClose object as MraidBackHandler below,
        // together with onButtonRendered and mraidRenderer.
        S.r_2.b(
            screenState.value,
            null,
            null,
            m0.f_2.b(
                composerImpl,
                1935552634,
                MraidAdContainerContent(adWebViewRenderer, webView, paddingDp, canClose, onButtonRendered, adRendererConfig, mraidRenderer)
            ),
            composerImpl,
            3072,
            6
        )
        // These flags keep bits 4-6 of changedFlags, set 6, move bits 28-30 down to 10-12 and move
        // bits 25-27 down to 13-15. For example, changedFlags 0x10000000 gives 0x406.
        VastAdOverlay.render(
            vastAd,
            screenState.value,
            adRendererState,
            onDismiss,
            composerImpl,
            (changedFlags and 0x70) or 6 or ((changedFlags shr 18) and 0x1c00) or ((changedFlags shr 12) and 0xe000)
        )
        e.e_2.a(false, MraidBackHandler(0, canClose, mraidRenderer), composerImpl, 0)
        SystemBarsEffect.hideSystemBars(activity, composerImpl, 8)
        composerImpl.O(false)
        composerImpl.O(false)
        composerImpl.O(true)
        composerImpl.O(false)
        composerImpl.O(false)
        // As in showAdWebView, a non-null scope stores a restart object holding every argument
        // except composer.
        val scope = composerImpl.R()
        if (scope != null) {
            scope.d = MraidAdContainerScreenRestart(
                activity,
                vastAd,
                webView,
                paddingDp,
                onButtonRendered,
                mraidRenderer,
                adWebViewRenderer,
                adRendererConfig,
                onDismiss,
                adRendererState,
                changedFlags
            )
        }
    }

    @JvmStatic
    fun showNativeAdContainer(
        webView: WebView,
        paddingDp: Int,
        nativeAd: d0_2<Boolean>,
        onDismiss: (ButtonInfo) -> Unit,
        onClick: () -> Unit,
        modifier: q0.h_2,
        backgroundColor: Long,
        onEvent: ((X.k_2, Boolean, Boolean, () -> Unit, (ButtonInfo) -> Unit, Boolean, Nm.w_2, Nm.w_2, g_2, Int) -> Unit)?,
        adRendererConfig: AdRendererConfig?,
        weight: Float,
        visible: Boolean,
        composer: g_2?,
        changedFlags: Int
    ) {
        val composerImpl = composer!!.n(1270178777)
        val modifierCompanion = q0.h_2.a_2.a
        // Here the caller's modifier and backgroundColor build the box, where the other two
        // screens use fixed values.
        val boxModifier = U.b_2.a(T_2.a(modifier), backgroundColor, I_2.a)
        // Inline box layout: measure policy, composition locals and node emission.
        composerImpl.t(733328855)
        val measurePolicy = X.e_2.c(q0.a_2.a_3.a, false, composerImpl)
        composerImpl.t(-1323940314)
        val localDensity = composerImpl.l(N_2.e_4)
        val localLayoutDirection = composerImpl.l(N_2.k_3)
        val localViewConfiguration = composerImpl.l(N_2.o_3)
        val nodeFactory = K0.a_2.a_3.b_4
        val skippableContent = I0.l_2.a(boxModifier)
        if (composerImpl.a !is f0.d_2) {
            I0_2.b()
            throw NullPointerException()
        }
        composerImpl.d()
        if (composerImpl.K) {
            composerImpl.f(nodeFactory)
        } else {
            composerImpl.b()
        }
        composerImpl.x = false
        T0_2.a(K0.a_2.a_3.e_4, composerImpl, measurePolicy)
        T0_2.a(K0.a_2.a_3.d_4, composerImpl, localDensity)
        T0_2.a(K0.a_2.a_3.f, composerImpl, localLayoutDirection)
        T0_2.a(K0.a_2.a_3.g, composerImpl, localViewConfiguration)
        composerImpl.j()
        skippableContent.invoke(B0_2(composerImpl), composerImpl, 0)
        composerImpl.t(2058660585)
        composerImpl.t(-2137368960)
        val boxScope = X.l_2.a
        // The web view gets a new modifier from the companion, not the caller's modifier. Its
        // flags move bits 25-27 of changedFlags to 7-9 and set 0x38, so changedFlags 0x2000000
        // gives 0xB8.
        AdWebViewComponent.render(
            webView,
            T_2.a(modifierCompanion),
            adRendererConfig,
            composerImpl,
            ((changedFlags shr 18) and 0x380) or 0x38
        )
        composerImpl.t(-461543684)
        // When onEvent is null, no timer, callback or countdown button is created; only the web
        // view and the privacy icon are drawn.
        if (onEvent != null) {
            val countdownKey: Any = paddingDp
            composerImpl.t(1157296644)
            val keyChanged = composerImpl.g(countdownKey)
            var timerState = composerImpl.Y()
            val emptySlot = g_2.a_2.a
            // The timer is rebuilt only when paddingDp changes or the slot holds emptySlot.
            // Otherwise, the same CountdownTimer object is reused across recompositions.
            if (keyChanged || timerState === emptySlot) {
                // The countdown never starts below zero seconds.
                val seconds = if (paddingDp < 0) 0 else paddingDp
                // For example, paddingDp -3 builds the timer from Nm.w_2(0), and paddingDp 7
                // builds it from Nm.w_2(7).
                timerState = CountdownTimer(Nm.w_2(seconds))
                composerImpl.A0(timerState)
            }
            composerImpl.O(false)
            val countdownTimer = timerState as CountdownTimer<*>
            // canCloseValue is the value of nativeAd read in this composition, while the callback
            // below holds nativeAd itself.
            val canCloseValue = nativeAd.value
            composerImpl.t(1157296644)
            // StateUpdateAction is rebuilt only when a different nativeAd is passed. Passing the
            // same nativeAd keeps the stored callback.
            val stateChanged = composerImpl.g(nativeAd)
            var onCountdownFinished = composerImpl.Y()
            if (stateChanged || onCountdownFinished === emptySlot) {
                onCountdownFinished = StateUpdateAction(nativeAd, 1)
                composerImpl.A0(onCountdownFinished)
            }
            composerImpl.O(false)
            // These flags move bits 13-15 of changedFlags to 16-18 and bits 10-12 to 19-21, with
            // 0x186 always set. For example, changedFlags 0x2000 gives 0x10186.
            @Suppress("UNCHECKED_CAST")
            AdCountdownButton.render(
                countdownTimer,
                canCloseValue,
                onCountdownFinished as () -> Unit,
                onClick,
                onDismiss,
                onEvent,
                visible,
                composerImpl,
                ((changedFlags shl 3) and 0x70000) or 0x186 or ((changedFlags shl 9) and 0x380000)
            )
        }
        composerImpl.O(false)
        // weight is applied only to the privacy icon's modifier, which is positioned through
        // boxScope with q0.a_2.a_3.g.
        val privacyModifier = x_2.b(boxScope.a(modifierCompanion, q0.a_2.a_3.g), weight)
        composerImpl.t(210063909)
        // ExternalLinkHandlerProvider.provide runs on every composition of this method. The same
        // address string goes to openPrivacyPolicy and PrivacyIconContent, so change both
        // together.
        val linkHandler = ExternalLinkHandlerProvider.provide()
        val openPrivacyPolicy = W_2(2, linkHandler, "https://cdn.adnetwork.example/privacy.html")
        val privacyIcon = m0.f_2.b(
            composerImpl,
            1426546556,
            PrivacyIconContent(privacyModifier, "https://cdn.adnetwork.example/privacy.html", openPrivacyPolicy)
        )
        composerImpl.O(false)
        // onDismiss reaches both the countdown button and the privacy icon. These flags move bits
        // 10-12 of changedFlags to 4-6 and set 6, so 0x400 gives 0x16.
        privacyIcon.D(boxScope, onDismiss, composerImpl, ((changedFlags shr 6) and 0x70) or 6)
        composerImpl.O(false)
        composerImpl.O(false)
        composerImpl.O(true)
        composerImpl.O(false)
        composerImpl.O(false)
        val scope = composerImpl.R()
        if (scope != null) {
            // The restart object captures every argument except composer.
            scope.d = AdWebViewContainerRestart(
                webView,
                paddingDp,
                nativeAd,
                onDismiss,
                onClick,
                modifier,
                backgroundColor,
                onEvent,
                adRendererConfig,
                weight,
                visible,
                changedFlags
            )
        }
    }
}
