/*
 * MvpView contract for file-browsing screens: loading, empty and retry states, counts, progress, a
 * start–end range that can be shown or updated, and one or many paths.
 */
package views.contract;

import android.content.Context;

import java.util.List;

import app.mvp.MvpView;

public interface FileBrowserView extends MvpView {
    void showEmpty();
    void showLoading();
    void showCount(int count);
    void hideLoading();
    void showProgress(int value);
    void showRange(int start, int end);
    void updateRange(int start, int end);
    void showRetry();
    Context getContext();
    void hideProgress();
    void showPaths(List<String> paths);
    void showPath(String path);
}
