package app.video;

import androidx.annotation.Nullable;

import io.bidmachine.q2_2;

public final class DurationResultTask implements Runnable {
    public final RemoteVideoPlayer player;
    @Nullable
    public final Long duration;
    public final q2_2 callback;

    public DurationResultTask(
            RemoteVideoPlayer player,
            @Nullable Long duration,
            q2_2 callback) {
        this.player = player;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RemoteVideoPlayer.log.debug("==============> RemoteVideoPlayer > getDuration > duration: " + this.duration);
        if (this.duration < 0) {
            if (this.player.errorListener != null) {
                this.callback.a(null, false);
            }
            return;
        }
        RemoteVideoPlayer.log.verbose("getDuration:" + duration);
        if (this.player.duration > 0) {
            this.player.duration = this.duration.longValue();
        }
        this.callback.a(this.duration, true);
    }
}
