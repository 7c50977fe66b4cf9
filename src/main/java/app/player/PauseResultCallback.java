package app.player;

/**
 * The answer of a player to a pause request of BaseVideoPlayManager: on success the manager
 * takes the Pause state; a failure is only logged.
 */
public final class PauseResultCallback implements Controller.CompletionCallback {
    public final BaseVideoPlayManager manager;
    public final boolean isTuning;
    public final boolean byUser;

    public PauseResultCallback(BaseVideoPlayManager manager, boolean isTuning, boolean byUser) {
        this.manager = manager;
        this.isTuning = isTuning;
        this.byUser = byUser;
    }

    @Override
    public void onComplete(boolean success) {
        if (manager.destroyed) {
            return;
        }
        if (success) {
            BaseVideoPlayManager.LOG.debug("Pause successful");
            manager.setVideoPlayState(PlayState.Pause, byUser, isTuning);
        } else {
            BaseVideoPlayManager.LOG.debug("Pause failed");
        }
    }
}
