/*
 * Completion callback for a pause request on BaseVideoPlayManagerImpl, ignored once the player is
 * destroyed. On success it sets the Pause state with its stored flags and clears the pending
 * action. On failure, unless the current player is fullscreen, it stores a PendingAction built
 * from the same two flags.
 */
package app.video;

import app.player.PlayState;

public final class PauseCallback implements PlayerListener.BooleanCallback {
    public final BaseVideoPlayManagerImpl player;
    public final boolean playWhenReady;
    public final boolean resetPosition;

    public PauseCallback(BaseVideoPlayManagerImpl player, boolean playWhenReady, boolean resetPosition) {
        this.player = player;
        this.playWhenReady = playWhenReady;
        this.resetPosition = resetPosition;
    }

    public void onComplete(boolean success) {
        if (!this.player.isDestroyed) {
            if (success) {
                BaseVideoPlayManagerImpl.LOG.log("Pause successful");
                this.player.setVideoPlayState(PlayState.Pause, this.playWhenReady, this.resetPosition);
                this.player.pendingAction = null;
                return;
            }
            BaseVideoPlayManagerImpl.LOG.log("Pause failed");
            if (!this.player.getCurrentPlayer().isFullscreen()) {
                this.player.pendingAction = new PendingAction(this.player, this.resetPosition, this.playWhenReady);
            }
        }
    }
}
