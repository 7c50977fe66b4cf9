/*
 * Composes the ad itself. Given a modifier, it builds a background color, callbacks, playback
 * controls and a slot, then passes them with the container's adRenderer to VastComposeView.adView.
 * Afterwards it has the config render an EmptyComposable.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeSlot
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeView
import kotlin.jvm.internal.Lambda

class VideoContentLayout(
    private val container: VideoContainer,
    private val onClick: (() -> Unit)?,
    private val content: co.p_2,
    private val controller: AdRendererConfig,
) : Lambda<kotlin.Unit>(3), Function3<q0.h_2, f0.g_2, Int, kotlin.Unit> {
    override fun invoke(modifier: q0.h_2, composer: f0.g_2, changed: Int) {
        var changed = changed
        // Only modifier owns a field (0xe); it is filled with 0x4 or 0x2 depending on
        // composer.g(modifier).
        if ((changed and 0xe).toInt() == 0) changed = changed or (if (composer.g(modifier)) 0x4 else 0x2)
        // When the 0x5b bits equal 0x12 and composer.a() is true, only composer.e() runs and
        // nothing below executes.
        if ((changed and 0x5b).toInt() != 0x12 || !composer.a()) {
        } else {
            composer.e()
            return
        }
        val ad = container.adRenderer
        val backgroundColor = v0.v_2.b
        // The same nullable onClick fills all three VastComposeCallbacks slots, so they share one
        // action.
        val playbackCallbacks = VastComposeCallbacks(onClick, onClick, onClick)
        composer.t(-314360066)
        val color = v0.v_2.d
        val controls = VastComposeView.playbackControls(
            0L,
            0L,
            0L,
            q0.a_2.a_3.a,
            null,
            color,
            M0.b_2.a(2131233273, composer),
            M0.b_2.a(2131233274, composer),
            composer,
            152592384,
            559
        )
        composer.C()
        val slotContent = VideoContainerComposables.slotContent
        composer.t(1756131298)
        // The slot wraps VideoContainerComposables.slotContent in a VastComposeSlot stored under
        // key -1279825651.
        val slot = m0.f_2.b(composer, -1279825651, VastComposeSlot(slotContent))
        composer.C()
        // (changed shl 3) and 0x70 moves modifier's field up one slot, so 0x4 becomes 0x20, which
        // is then ORed into 0x61b6180.
        VastComposeView.adView(
            ad,
            modifier,
            backgroundColor,
            controls,
            null,
            null,
            null,
            playbackCallbacks,
            null,
            null,
            slot,
            content,
            composer,
            (changed shl 0x3 and 0x70) or 0x61b6180,
            0x200
        )
        val emptyComposable = m0.f_2.b(composer, 1921737700, EmptyComposable(2))
        // controller.render runs only after adView, with an EmptyComposable whose body draws
        // nothing.
        controller.render(emptyComposable, composer, 0x6)
    }
}
