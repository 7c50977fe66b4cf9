/*
 * Draws one play/pause button whose icon follows a Boolean state, handing the stored onClick to
 * PlaybackIconButton.draw.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PlaybackIconButton
import kotlin.jvm.internal.Lambda

class PlayPauseIconButton(onClick: () -> Unit, changedFlags: Int) : Lambda<kotlin.Unit>(3), Function3<Boolean, f0.g_2, Int, kotlin.Unit> {
    private val changedFlags = changedFlags
    private val onClick = onClick

    override fun invoke(state: Boolean, composer: f0.g_2, changed: Int) {
        var changed = changed
        // An empty 0xe field for state is filled with 0x4 when composer.i(state) is true, else
        // 0x2.
        if ((changed and 0xe).toInt() == 0) changed = changed or (if (composer.i(state)) 0x4 else 0x2)
        // Drawing happens unless the 0x5b bits equal 0x12 and composer.a() is true; in that case
        // only composer.e() runs.
        if ((changed and 0x5b).toInt() != 0x12 || !composer.a()) {
            // true selects the first drawable id and false the second, so the icon flips with
            // state.
            val res = if (state) 2131233271 else 2131233272
            val painter = M0.b_2.a(res, composer)
            val color = v0.v_2.d
            // (changedFlags shr 3) and 0x70 moves bits 7–9 of the outer flags into bits 4–6; for
            // example, 0x100 becomes 0x20, which is then ORed with 0x36008.
            PlaybackIconButton.draw(
                painter,
                onClick,
                null,
                false,
                "play/pause",
                color,
                0L,
                0L,
                null,
                0L,
                composer,
                (changedFlags shr 0x3 and 0x70) or 0x36008,
                0x3cc
            )
        } else {
            composer.e()
        }
    }
}
