/*
 * Presenter-based view that displays one PlaybackInfo.
 */
package app.view2;

import app.model.PlaybackInfo;
import app.mvp2.Presenter;

public interface PlaybackView extends Presenter {
    void showPlayback(PlaybackInfo playback);
}
