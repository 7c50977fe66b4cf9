/*
 * Finishes a LoadVideoTask once the player's prepare reports back. It first runs and clears any
 * pendingAction queued on the manager. On success it calls onVideoStartPlaying, passing whether
 * the start position was above 0. On failure it sends -1 with the current index to the delegate's
 * onVideoSizeChanged. Nothing happens once the manager has been collected or destroyed.
 */
package app.video;

import android.net.Uri;

public final class VideoLoadCallback implements PlayerListener.BooleanCallback {

    public final BaseVideoPlayManagerImpl.LoadVideoTask loadTask;
    public final BaseVideoPlayManagerImpl player;
    public final int startPosition;
    public final Uri uri;

    public VideoLoadCallback(BaseVideoPlayManagerImpl.LoadVideoTask loadTask, BaseVideoPlayManagerImpl player, int startPosition, Uri uri) {
        this.loadTask = loadTask;
        this.player = player;
        this.startPosition = startPosition;
        this.uri = uri;
    }

    @Override
    public final void onComplete(boolean success) {
        BaseVideoPlayManagerImpl<?> manager = loadTask.managerRef.get();
        if (manager == null) {
            return;
        }

        if (manager.isDestroyed) {
            BaseVideoPlayManagerImpl.LOG.info("Already destroyed, return");
            return;
        }

        BaseVideoPlayManagerImpl owner = this.player;
        final PendingAction pendingAction = owner.pendingAction;
        // The queued action runs whether or not the load succeeded.
        if (pendingAction != null) {
            pendingAction.run();
            owner.pendingAction = null;
        }

        if (success) {
            manager.onVideoStartPlaying(startPosition > 0);
        } else {
            BaseVideoPlayManagerImpl.LOG.error("Play video failed, uri: " + uri, null);
            PlayerListener.PlaybackListener delegate = manager.videoPlayerDelegate;
            if (delegate != null) {
                delegate.onVideoSizeChanged(manager.currentVideoIndex, -1);
            }
        }
    }
}
