/*
 * Sets the HUE blend mode on a Paint, and turns offloaded playback on or off on an
 * AudioTrack.Builder; the two helpers share no state.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.media.AudioTrack;

public final class HueAudioCompat {
    // Artistic blend mode (API 29+)
    public static void applyHue(Paint paint) {
        paint.setBlendMode(BlendMode.HUE);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }
}
