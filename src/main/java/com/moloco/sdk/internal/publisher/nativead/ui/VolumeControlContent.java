/*
 * Compose body that renders the renderer's VastAdPlayer through videoPlayer, passing along the
 * modifier and render state given at construction. The mute button is built from two volume
 * drawables with tint n2_2.d. The overlay wraps the shared overlay content from
 * NativeAdUiDefaults, and the same mute-toggle callback fills every event handler slot.
 * Mute-button and overlay construction each sit in their own replaceable group, so their
 * remembered slots are kept apart.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import app.compat.n2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoEventHandlers;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoOverlay;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoOverlayLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoPlayerComposables;

import kotlin.Unit;


public final class VolumeControlContent implements kotlin.jvm.functions.Function2 {
    public final NativeAdRenderer $adRenderer;
    public final v1.h_2 $modifier;
    public final kotlin.jvm.functions.Function0<Unit> $onMuteToggle;
    public final RenderState $renderState;

    public VolumeControlContent(NativeAdRenderer adRenderer, kotlin.jvm.functions.Function0 onMuteToggle, v1.h_2 modifier, RenderState renderState) {
        this.$adRenderer = adRenderer;
        this.$onMuteToggle = onMuteToggle;
        this.$modifier = modifier;
        this.$renderState = renderState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // Skips the whole body when no input changed and the composer allows skipping.
        if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VastAdPlayer player = this.$adRenderer.player;
            long backgroundColor = n2_2.b;
            kotlin.jvm.functions.Function0<Unit> onMuteToggle = this.$onMuteToggle;
            // All three handler slots receive onMuteToggle, so each of those events triggers the
            // same callback.
            VideoEventHandlers handlers = new VideoEventHandlers(onMuteToggle, onMuteToggle, onMuteToggle);
            // Each startReplaceableGroup must be matched by endReplaceableGroup before the next
            // group opens, or the composer's slot table falls out of step.
            composer.startReplaceableGroup(-1062465295);
            long tint = n2_2.d;
            d2.c_2 mutedIcon = s2.b_2.a(com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_volume_off_24, composer);
            d2.c_2 unmutedIcon = s2.b_2.a(com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_volume_up_24, composer);
            r1.j_2 muteButton = VideoPlayerComposables.muteButton(0L, 0L, 0L, v1.a_2.a_3.a, null, tint, mutedIcon, unmutedIcon, composer, 559);
            composer.endReplaceableGroup();
            r1.j_2 overlayContent = NativeAdUiDefaults.OVERLAY_CONTENT;
            int overlayStability = VideoOverlay.STABILITY;
            composer.startReplaceableGroup(718660168);
            // Wraps the overlay content in VideoOverlayLambda under a fixed key, so the same
            // lambda is matched on recomposition.
            r1.j_2 overlay = r1.k_2.b(composer, 1901828083, new VideoOverlayLambda(overlayContent));
            composer.endReplaceableGroup();
            // Background n2_2.b, the mute button and the overlay are combined here with the stored
            // modifier and render state.
            VideoPlayerComposables.videoPlayer(player, this.$modifier, backgroundColor, muteButton, null, null, null, handlers, null, null, overlay, this.$renderState, composer, 102457728, 512);
        }
        return Unit.INSTANCE;
    }
}
