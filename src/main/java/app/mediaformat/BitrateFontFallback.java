/*
 * Two unrelated static helpers: one reads a format's bit rate, or -1 when the key is absent, and
 * the other passes a system fallback name to a typeface fallback builder.
 */
package app.mediaformat;

import android.graphics.Typeface;
import android.media.MediaFormat;

public final class BitrateFontFallback {
    public static int getBitrate(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_BIT_RATE, -1);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder builder, String fallback) {
        builder.setSystemFallback(fallback);
    }
}
