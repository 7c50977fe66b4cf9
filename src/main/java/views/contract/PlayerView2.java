/*
 * Presenter-based player contract for showing a video title, an integer playback position and the
 * media item.
 */
package views.contract;

import app.mvp2.Presenter;
import app.security.model.SecurityQuestion;

/**
 * Extends Presenter; showMedia takes a SecurityQuestion.
 */
public interface PlayerView2 extends Presenter {
    void showVideoTitle(String title);
    void showPosition(int position);
    void showMedia(SecurityQuestion question);
}
