/*
 * Seeks a MediaPlayer to the sync frame at or after the given time.
 */
package app.compat;

import android.media.MediaPlayer;

public final class SeekNextSyncCompat {
    public static void seekToNextSync(MediaPlayer player, long timeMs) {
        player.seekTo(timeMs, MediaPlayer.SEEK_NEXT_SYNC);
    }

}
