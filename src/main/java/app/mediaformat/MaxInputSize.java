/*
 * Reads a format's maximum input size, returning -1 when the key is absent.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class MaxInputSize {
    public static int getMaxInputSize(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE, -1);
    }
}
