/*
 * Reads any integer key from a format, returning 0 when absent, so a stored 0 and a missing key
 * look the same.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class FormatInteger {
    public static int getInteger(MediaFormat format, String key) {
        return format.getInteger(key, 0);
    }
}
