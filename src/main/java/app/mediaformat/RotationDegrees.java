/*
 * Reads a format's rotation, treating an absent key as 0 degrees.
 */
package app.mediaformat;

import android.media.MediaFormat;

public final class RotationDegrees {
    public static int getRotationDegrees(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_ROTATION, 0);
    }
}
