/*
 * Callback contract extending Presenter with one method that takes a new progress int.
 */
package app.download.view;

import app.mvp2.Presenter;

public interface ProgressView extends Presenter {

    void setProgress(int newProgress);
}
