/*
 * Reads a format's sample rate, returning -1 when the key is absent.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class SampleRate {
    public static int getSampleRate(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE, -1);
    }
}
