package app.view;

import app.mvp.MvpView;

/**
 * The tab manager screen as its tasks drive it once a tab has been made the current one (a tab
 * picked, or a new tab opened): it closes, so that the browser shows that tab.
 */
public interface TabLoadingView extends MvpView {
    void onStartLoading();
}
