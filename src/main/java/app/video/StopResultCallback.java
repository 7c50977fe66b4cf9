package app.video;

import app.ads.callbacks.ActionRunnable;
import castcallback.ResultCallback;
import io.bidmachine.l2_2;

public final class StopResultCallback implements ResultCallback {
    public final RemoteVideoPlayer player;
    public final l2_2 stopCallback;

    public StopResultCallback(RemoteVideoPlayer player, l2_2 callback) {
        this.player = player;
        this.stopCallback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        this.player.handler.post(new ActionRunnable(1, (Boolean) obj, this.stopCallback));
    }
}
