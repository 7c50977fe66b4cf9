/*
 * Seeks a MediaPlayer to the sync frame nearest the given time in milliseconds.
 */
package app.compat;

import android.media.MediaPlayer;

public final class SeekClosestSyncCompat {
    public static void seekToClosestSync(MediaPlayer player, long timeMs) {
        player.seekTo(timeMs, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

}
