/*
 * Callback contract extending Presenter for showing a file name, title, message and duration, or
 * an empty state, and hiding progress.
 */
package app.download.view;

import app.mvp2.Presenter;

public interface DownloadProgressView extends Presenter {

    void showEmpty();

    void showFileName(String fileName);

    void setDuration(long duration);

    void showTitle(String title);

    void showMessage(String message);

    void hideProgress();
}
