/*
 * Takes the Boolean result of setting the hole position and posts it, with the caller's callback,
 * to the player's handler as a HolePositionTask, so the callback runs on that handler's thread.
 */
package app.video;

import app.cast.core.ResultCallback;

public final class HolePositionCallback implements ResultCallback {
    public final CastVideoPlayer player;
    public final PlayerListener.BooleanCallback callback;

    public HolePositionCallback(CastVideoPlayer player, PlayerListener.BooleanCallback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        this.player.handler.post(
                new HolePositionTask(this.player, (Boolean) obj, this.callback)
        );
    }
}
