/*
 * A FrameLayout that hosts a ComposeView rendering a VAST ad and relays window attachment and
 * focus changes to a VisibilityTracker. At construction it nests VideoContentLayout inside
 * ScaffoldContent, sets the result as the ComposeView content, and adds that view to fill the
 * container.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.VisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer

@SuppressLint("ViewConstructor")
class VideoContainer(
    context: Context,
    val adRenderer: VastAdRenderer,
    iconEvents: co.p_2,
    private val viewLifecycleOwner: VisibilityTracker,
    adRendererParams: AdRendererParams,
    callbacks: (() -> Unit)?,
) : FrameLayout(context) {
    var videoView: ComposeView? = null

    init {
        // VideoContentLayout reads adRenderer back through this container; constructor properties
        // are assigned before init runs, so it is already set.
        val content = m0.f_2.c(1867022133, VideoContentLayout(this, callbacks, iconEvents, adRendererParams), true)
        val scaffoldPadding = ScaffoldContent(content)
        val composableScaffold = m0.f_2.c(624754934, scaffoldPadding, true)
        val composeView = ComposeView(context)
        composeView.setContent(composableScaffold)
        // -1 for both dimensions is MATCH_PARENT, so the compose view fills the frame.
        addView(composeView, ViewGroup.LayoutParams(-1, -1))
        // videoView is null only until init completes.
        videoView = composeView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MolocoLogger.info("VideoContainer", "onAttachedToWindow")
        // Attach and detach each notify the tracker after the super call, passing this container
        // as the view.
        viewLifecycleOwner.onViewAttached(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MolocoLogger.info("VideoContainer", "onDetachedFromWindow")
        viewLifecycleOwner.onViewDetached(this)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Gaining and losing window focus map to separate tracker calls.
        if (hasWindowFocus) {
            viewLifecycleOwner.onViewFocusGained(this)
        } else {
            viewLifecycleOwner.onViewFocusLost(this)
        }
    }
}
