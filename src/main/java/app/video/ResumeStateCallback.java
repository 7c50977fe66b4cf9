/*
 * State listener installed after a successful resume. While the player is alive it logs the
 * reported state, and only on success applies it with the stored playWhenReady and resetPosition
 * flags.
 */
package app.video;

import app.player.PlayState;

public final class ResumeStateCallback implements PlayerListener.ValueCallback2 {
    public final BaseVideoPlayManagerImpl player;
    public final boolean playWhenReady;
    public final boolean resetPosition;

    public ResumeStateCallback(BaseVideoPlayManagerImpl player, boolean playWhenReady, boolean resetPosition) {
        this.player = player;
        this.playWhenReady = playWhenReady;
        this.resetPosition = resetPosition;
    }

    public void onResult(Object value, boolean success) {
        // The cast runs before the destroyed check, so a value that is not a PlayState throws even
        // on a destroyed player.
        PlayState state = (PlayState) value;
        if (!this.player.isDestroyed) {
            BaseVideoPlayManagerImpl.LOG.log("state after resume: " + state);
            if (success) {
                this.player.setVideoPlayState(state, this.playWhenReady, this.resetPosition);
            }
        }
    }
}
