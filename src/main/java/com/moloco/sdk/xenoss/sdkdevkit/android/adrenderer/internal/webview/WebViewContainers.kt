/*
 * Moves a web view out of any current parent into a new FrameLayout, where it fills both
 * dimensions, after making it transparent and visible.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

internal object WebViewContainers {

    /**
     * The removal must come first, because addView throws IllegalStateException when the child
     * still has a parent. A web view whose parent is not a ViewGroup is not detached.
     */
    @JvmStatic
    fun wrapInFrameLayout(context: Context, webView: WebView): FrameLayout {
        (webView.parent as? ViewGroup)?.removeView(webView)
        // With a transparent background, whatever lies behind the web view shows through wherever
        // the page draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.visibility = View.VISIBLE
        return FrameLayout(context).apply {
            addView(
                webView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

}
