/*
 * Stores a duration reported for the remote video on the player and hands it to the waiting
 * callback.
 */
package app.video;

import androidx.annotation.Nullable;


public final class DurationResultTask implements Runnable {
    public final CastVideoPlayer player;
    @Nullable
    public final Long duration;
    public final PlayerListener.ValueCallback2 callback;

    public DurationResultTask(
            CastVideoPlayer player,
            @Nullable Long duration,
            PlayerListener.ValueCallback2 callback) {
        this.player = player;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CastVideoPlayer.log.debug("==============> RemoteVideoPlayer > getDuration > duration: " + this.duration);
        // A negative duration counts as a failure. The callback gets (null, false) only when the
        // player has an error listener; otherwise it is not called.
        if (this.duration < 0) {
            if (this.player.errorListener != null) {
                this.callback.onResult(null, false);
            }
            return;
        }
        CastVideoPlayer.log.verbose("getDuration:" + duration);
        // Zero is still reported as a success but leaves the player's stored duration as it was;
        // only a positive value replaces it.
        if (this.duration > 0) {
            this.player.duration = this.duration.longValue();
        }
        this.callback.onResult(this.duration, true);
    }
}
