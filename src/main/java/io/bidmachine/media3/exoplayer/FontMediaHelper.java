/*
 * Static pass-throughs to Typeface.CustomFallbackBuilder and MediaFormat, so callers reach those
 * APIs through one helper.
 */
package io.bidmachine.media3.exoplayer;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.media.MediaFormat;

public final class FontMediaHelper {

    public static void addCustomFallback(Typeface.CustomFallbackBuilder builder, FontFamily family) {
        builder.addCustomFallback(family);
    }

    public static void removeCodecsString(MediaFormat format) {
        // Only the "codecs-string" key is removed; every other entry of the format stays as it
        // was.
        format.removeKey("codecs-string");
    }

}
