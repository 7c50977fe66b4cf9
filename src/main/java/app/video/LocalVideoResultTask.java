/*
 * Acts on a load result on the handler thread. Success seeks the player to the requested start
 * position; failure reports error code 0.
 */
package app.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LocalVideoResultTask implements Runnable {
    public final CastVideoPlayer player;
    @NonNull
    public final Boolean ok;
    public final int position;
    public final VideoLoadCallback callback;

    public LocalVideoResultTask(
            @NonNull CastVideoPlayer player,
            @NonNull Boolean ok,
            int position,
            @Nullable VideoLoadCallback callback) {
        this.player = player;
        this.ok = ok;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.ok) {
            CastVideoPlayer.log.debug("==============> RemoteVideoPlayer > doPlayVideo > seek to " + this.position);
            // The load callback is handed to seekToPosition to report completion; this task never
            // calls it itself.
            this.player.seekToPosition(this.position, this.callback);
            return;
        }
        // On failure the load callback is not called; only an attached error listener learns of
        // it.
        if (this.player.errorListener != null) {
            CastVideoPlayer.log.debug("==============> RemoteVideoPlayer > doPlayVideo > onError(0)");
            this.player.errorListener.onError(0);
        }
    }
}
