/*
 * Completion callback for a resume request. If the player is not destroyed and the resume
 * succeeded, it installs a ResumeStateCallback with the same flags as the current player's state
 * listener, so the play state is set only when that listener reports. Failures are only logged.
 */
package app.video;

public final class ResumeCallback implements PlayerListener.BooleanCallback {
    public final BaseVideoPlayManagerImpl player;
    public final boolean playWhenReady;
    public final boolean resetPosition;

    public ResumeCallback(BaseVideoPlayManagerImpl player, boolean playWhenReady, boolean resetPosition) {
        this.player = player;
        this.playWhenReady = playWhenReady;
        this.resetPosition = resetPosition;
    }

    public void onComplete(boolean success) {
        if (!this.player.isDestroyed) {
            if (success) {
                BaseVideoPlayManagerImpl.LOG.log("Resume successful");
                this.player.getCurrentPlayer().setStateListener(new ResumeStateCallback(this.player, this.playWhenReady, this.resetPosition));
                return;
            }
            BaseVideoPlayManagerImpl.LOG.log("Resume failed");
        }
    }
}
