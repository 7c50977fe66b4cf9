package app.video;

import android.net.Uri;

import app.cast.core.ResultCallback;

public final class LocalVideoCallback implements ResultCallback {
    public final RemoteVideoPlayer player;
    public final Uri uri;
    public final int position;
    public final VideoLoadCallback callback;

    public LocalVideoCallback(
            RemoteVideoPlayer player,
            Uri uri,
            int position,
            VideoLoadCallback callback) {
        this.player = player;
        this.uri = uri;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean status = (Boolean) obj;
        this.player.playRequestPending = false;
        RemoteVideoPlayer.log.info(
                "playLocalVideo to TV, success:" + status + ", uri:" + this.uri
        );
        this.player.handler.post(
                new LocalVideoResultTask(this.player, status, this.position, this.callback)
        );
    }
}
