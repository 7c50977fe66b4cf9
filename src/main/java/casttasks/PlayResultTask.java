package casttasks;

import app.player.Controller;
import app.player.RemotePlayer;

/**
 * Posted on RemotePlayer's handler by CastLocalCallback once the cast device answered a play
 * request: on success the player seeks to the start position, else the player's listener hears
 * error 0.
 */
public final class PlayResultTask implements Runnable {
    public final RemotePlayer player;
    public final Boolean success;
    public final int position;
    public final Controller.CompletionCallback callback;

    public PlayResultTask(RemotePlayer player, Boolean success, int position, Controller.CompletionCallback callback) {
        this.player = player;
        this.success = success;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.success) {
            RemotePlayer.LOG.debug("doPlayVideo, seek to " + this.position);
            this.player.seekTo(this.position, this.callback);
            return;
        }
        Controller.ResumeCallback listener = this.player.listener;
        if (listener != null) {
            listener.onError(0);
        }
    }
}
