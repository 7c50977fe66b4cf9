/*
 * View that shows a queue, as a raw Set, and the playing or paused state.
 */
package app.cast.ui;

import java.util.Set;

import app.mvp2.Presenter;

public interface CastPlaybackView  extends Presenter {
    void showQueue(Set queue);

    void showPlaying();

    void showPaused();
}
