/*
 * Exposes the shared overlay content lambda, which VolumeControlContent reads when it builds the
 * video player overlay.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import org.jetbrains.annotations.NotNull;

public final class NativeAdUiDefaults {
    @NotNull
    public static final r1.j_2 OVERLAY_CONTENT = NativeAdComposableLambdas.overlayLambda;
}
