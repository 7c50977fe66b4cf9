/*
 * Passes a capture policy unchanged to the caller's AudioAttributes.Builder and changes that
 * builder in place.
 */
package app.compat;

import android.media.AudioAttributes;

public final class AudioCaptureCompat {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
