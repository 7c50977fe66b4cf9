/*
 * Plays a resolved local file path through the player, or reports failure when no path could be
 * resolved.
 */
package app.video;

import android.net.Uri;

import java.io.File;

public final class PlayLocalFileTask implements Runnable {
    public final CastVideoPlayer player;
    public final String path;
    public final int position;
    public final VideoLoadCallback callback;

    public PlayLocalFileTask(
            CastVideoPlayer player,
            String path,
            String title,
            int position,
            VideoLoadCallback callback) {
        this.player = player;
        this.path = path;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.path != null) {
            CastVideoPlayer.log.debug("Get file path:" + this.path);
            this.player.playUri(
                    Uri.fromFile(new File(this.path)),
                    this.position,
                    this.callback
            );
        } else {
            // A null path ends the request at once with false, and nothing is played.
            this.callback.onComplete(false);
        }
    }
}
