package contract;

import app.mvp2.Presenter;

/**
 * The presenter of the URL editor (WebBrowserEditUrlActivity), as the screen and its click holders
 * call it: the typed text filters the history, a chosen URL opens in the current tab, and the
 * history can be cleared, one entry deleted, the clipboard URL offered or a link copied.
 */
public interface UrlEditContract extends Presenter {
    void showTitle(String text);

    void cancelTasks();

    void setProgress(long recordId);

    void showUrl(String url);

    void hideLoading();

    void showEmpty();

    void showMessage(String url);
}
