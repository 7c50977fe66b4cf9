/*
 * Turns a background color and a content lambda into a nine-argument function that builds a
 * ComposeView. Each call makes a new ComposeView and sets its content to a
 * WebViewAdComposeContent, which combines the call's arguments with the stored backgroundColor and
 * content. The adWebViewRenderer parameters in WebViewAdScreens have this same function type, and
 * createCloseCountdownButton returns an instance of this class.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService.Interaction.ButtonInfo
import f0.g_2
import on.X_2

internal class WebViewAdContent(
    val backgroundColor: Long,
    @Suppress("FunctionParameterNaming") val content: (g_2, Int) -> (X.k_2, Boolean, Boolean, () -> Unit, (ButtonInfo) -> Unit, Boolean, Nm.w_2, Nm.w_2, g_2, Int) -> Unit,
) : (Context, WebView, Int, X_2<Boolean>, (ButtonInfo) -> Unit, (() -> Unit)?, AdRendererConfig?, b1.d_2, Boolean) -> ComposeView {
    @Suppress("LongParameterList")
    override fun invoke(
        context: Context,
        webview: WebView,
        paddingDp: Int,
        canClose: X_2<Boolean>,
        onButtonRendered: (ButtonInfo) -> Unit,
        onDismiss: (() -> Unit)?,
        adRendererConfig: AdRendererConfig?,
        density: b1.d_2,
        visible: Boolean
    ): ComposeView {
        // Arguments are passed on in a different order: canClose, fourth in invoke, goes last to
        // WebViewAdComposeContent. Only density.a is passed, not density itself.
        return ComposeView(context).apply {
            id = R.id.composeViewId
            setContent(
                m0.f_2.c(
                    852256256,
                    WebViewAdComposeContent(
                        webview,
                        paddingDp,
                        onButtonRendered,
                        onDismiss,
                        backgroundColor,
                        content,
                        adRendererConfig,
                        density.a,
                        visible,
                        canClose
                    ),
                    true
                )
            )
        }
    }
}
