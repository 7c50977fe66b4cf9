package app.cast.ui;

import java.util.Set;

import app.ui.base.DialogParams;

/**
 * Playback view contract; the queue arrives as a raw Set, so no order is implied.
 */
public interface CastPlaybackView  extends DialogParams {
    void showQueue(Set queue);

    void showPlaying();

    void showPaused();
}
