package app.player;

/**
 * The answer of a player to a resume request of BaseVideoPlayManager: on success the manager
 * takes the state that the player is in then; a failure is only logged.
 */
public final class ResumeResultCallback implements Controller.CompletionCallback {
    public final BaseVideoPlayManager manager;
    public final boolean isTuning;
    public final boolean byUser;

    public ResumeResultCallback(BaseVideoPlayManager manager, boolean isTuning, boolean byUser) {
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
            BaseVideoPlayManager.LOG.debug("Resume successful");
            manager.getCurrentPlayer().getState((state, ok) -> {
                if (ok) {
                    manager.setVideoPlayState(state, byUser, isTuning);
                }
            });
        } else {
            BaseVideoPlayManager.LOG.debug("Resume failed");
        }
    }
}
