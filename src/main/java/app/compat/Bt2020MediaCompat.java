/*
 * Supplies the predefined BT.2020 color space, and seeks a MediaPlayer to the sync frame at or
 * before the given time.
 */
package app.compat;

import android.graphics.ColorSpace;
import android.media.MediaPlayer;

public final class Bt2020MediaCompat {
    public static ColorSpace bt2020() {
        return ColorSpace.get(ColorSpace.Named.BT2020);
    }

    public static void seekToPreviousSync(MediaPlayer player, long timeMs) {
        player.seekTo(timeMs, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }
}
