/*
 * Compose body that takes the playing flag and draws an icon button labelled "play/pause" with
 * tint n2_2.d. The button shows a pause or play drawable and invokes the stored toggle callback
 * when pressed.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import app.compat.n2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.IconButtons;

import kotlin.Unit;


public final class PlayPauseIconContent implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function0<Unit> $onToggle;

    public PlayPauseIconContent(kotlin.jvm.functions.Function0<Unit> onToggle) {
        this.$onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        boolean isPlaying = (Boolean) o;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        int changed = ((Number) o2).intValue();
        int dirty;
        // When the caller has not already reported the state of isPlaying (bits 0 to 2 clear), the
        // composer is asked: 4 marks it changed, 2 marks it the same. For example, changed 0 with
        // an unchanged flag gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(isPlaying) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 19 covers bits 0, 1 and 4, and skipping needs the flag reported as unchanged (2)
        // plus bit 16 set. For example, dirty 2 with bit 16 set gives 18.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Shows a pause icon while playing, a play icon otherwise.
            d2.c_2 icon = s2.b_2.a(isPlaying ? com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_pause_24 : com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_play_arrow_24, composer);
            // The stored callback runs on every press, whatever the current playing state.
            kotlin.jvm.functions.Function0<Unit> onToggle = this.$onToggle;
            long tint = n2_2.d;
            IconButtons.iconButton(icon, onToggle, null, false, "play/pause", tint, 0L, 0L, null, 0L, composer, 221184, 972);
        }
        return Unit.INSTANCE;
    }
}
