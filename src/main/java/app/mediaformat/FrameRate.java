/*
 * Reads a format's frame rate as a float, or -1 when the key is absent, and separately creates a
 * typeface fallback builder from a font family.
 */
package app.mediaformat;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.media.MediaFormat;

public final class FrameRate {
    public static float getFrameRate(MediaFormat format) {
        return format.getFloat(MediaFormat.KEY_FRAME_RATE, -1f);
    }

    public static Typeface.CustomFallbackBuilder newCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }
}
