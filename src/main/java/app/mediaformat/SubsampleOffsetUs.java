/*
 * Reads a long stored under a fixed string key, returning Long.MAX_VALUE when the key is absent.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class SubsampleOffsetUs {
    public static long getSubsampleOffsetUs(MediaFormat format) {
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }
}
