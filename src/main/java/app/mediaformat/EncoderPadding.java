/*
 * Reads a format's encoder padding, defaulting to 0 when the key is absent.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class EncoderPadding {
    public static int getEncoderPadding(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_ENCODER_PADDING, 0);
    }
}
