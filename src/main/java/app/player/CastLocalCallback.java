/*
 * Finishes a local-file or network cast started by CastUriResolver. It carries the player, URI,
 * start position and completion callback captured there. When the cast task reports its Boolean
 * outcome, it clears the player's pending-play flag, logs, and hands the outcome to a
 * PlayResultTask on the player's handler.
 */
package app.player;

import android.net.Uri;

import cast.Consumer2;
import casttasks.PlayResultTask;

public final class CastLocalCallback implements Consumer2 {
    public final RemotePlayer player;
    public final Boolean success;
    public final Uri uri;
    public final int position;
    public final Controller.CompletionCallback callback;

    public CastLocalCallback(RemotePlayer player, Boolean success, Uri uri, int position, Controller.CompletionCallback callback) {
        this.player = player;
        this.success = success;
        this.uri = uri;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        final Boolean isSuccess = (Boolean) o;

        // Cleared on every outcome, success or failure, so the request that RemotePlayer.playVideo
        // set no longer counts as pending.
        this.player.playRequested = false;
        // The logged value is the constructor's flag, which CastUriResolver passes in from its own
        // input; the play outcome itself is the value received by accept.
        String msg = "playLocalVideo to TV, success:" + this.success + ", uri:" + this.uri;
        RemotePlayer.LOG.info(msg);
        // Posting to the player's handler moves result handling onto the thread that handler
        // belongs to, not the cast task's thread.
        player.handler.post(new PlayResultTask(player, isSuccess, position, callback));
    }
}
