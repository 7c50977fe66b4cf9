/*
 * Carries a cast load result back to the player; both entry points end in onResult. onResult
 * clears the player's pending-play flag and posts a LocalVideoResultTask to the player's handler.
 * The task carries the status, start position and caller's callback.
 */
package app.video;

import android.net.Uri;

import app.cast.core.ResultCallback;

public final class LocalVideoCallback implements ResultCallback, LoadResultCallback {
    public final CastVideoPlayer player;
    public final Uri uri;
    public final int position;
    public final VideoLoadCallback callback;

    public LocalVideoCallback(
            CastVideoPlayer player,
            Uri uri,
            int position,
            VideoLoadCallback callback) {
        this.player = player;
        this.uri = uri;
        this.position = position;
        this.callback = callback;
    }

    /** The load result as CastController hands it on (LoadUrlCallback, ProductInfoCallback, BackgroundTask). */
    @Override
    public final void onLoadResult(Boolean success) {
        onResult(success);
    }

    @Override
    public final void onResult(Object obj) {
        Boolean status = (Boolean) obj;
        // Cleared on the calling thread before the post, so the flag is already off while the
        // result task waits in the handler's queue.
        this.player.playRequestPending = false;
        CastVideoPlayer.log.info(
                "playLocalVideo to TV, success:" + status + ", uri:" + this.uri
        );
        this.player.handler.post(
                new LocalVideoResultTask(this.player, status, this.position, this.callback)
        );
    }
}
