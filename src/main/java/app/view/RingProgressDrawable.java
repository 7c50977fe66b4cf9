/*
 * Presenter contract to show a title, URL, message or empty state, report a long progress value,
 * and hide loading.
 */
package app.view;

import app.mvp2.Presenter;

public interface RingProgressDrawable extends Presenter {

    void showTitle(final String title);

    void setProgress(final long progress);

    void showUrl(final String url);

    void hideLoading();

    void showEmpty();

    void showMessage(final String code);
}
