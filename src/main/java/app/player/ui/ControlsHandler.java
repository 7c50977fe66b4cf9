package app.player.ui;

import app.video.BaseVideoPlayManagerImpl;

/**
 * Receives the user's controls of the full-screen player: play speed, seeking and repeat mode.
 */
public interface ControlsHandler {
    void onPlaySpeedChanged(float speed, boolean changeUi);

    void onSeekStart(long position);

    void onSeekStop(long position);

    void onSeeking(long position);

    void onRepeatModeToggle();

    /** The play manager whose controls these are. */
    BaseVideoPlayManagerImpl<?> getBaseVideoViewFragment();
}
