/*
 * Reads a format's encoder delay, defaulting to 0 when the key is absent.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class EncoderDelay {
    public static int getEncoderDelay(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_ENCODER_DELAY, 0);
    }
}
