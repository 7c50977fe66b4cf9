/*
 * Forwards the Boolean result of a stop request, with the caller's callback, to the player's
 * handler as an ActionRunnable, so it is handled on that handler's thread.
 */
package app.video;

import app.ads.callbacks.ActionRunnable;
import app.cast.core.ResultCallback;

public final class StopResultCallback implements ResultCallback {
    public final CastVideoPlayer player;
    public final PlayerListener.BooleanCallback stopCallback;

    public StopResultCallback(CastVideoPlayer player, PlayerListener.BooleanCallback callback) {
        this.player = player;
        this.stopCallback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        this.player.handler.post(new ActionRunnable(1, (Boolean) obj, this.stopCallback));
    }
}
