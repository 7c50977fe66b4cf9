/*
 * Reads a format's caption service number, returning -1 when the key is absent.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class CaptionServiceNumber {
    public static int getCaptionServiceNumber(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_CAPTION_SERVICE_NUMBER, -1);
    }
}
