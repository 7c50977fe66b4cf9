/*
 * MvpView contract extended by several views. It covers loading and empty states, progress, a
 * count, a start-end range that is shown or updated, messages, item strings, refresh, reset and a
 * Context.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import app.mvp.MvpView;

public interface MainView extends MvpView {
    void hideLoading();

    void refresh();

    void setProgress(int progress);

    void showEmptyState();

    void showCount(int count);

    void showRange(int start, int end);

    void updateRange(int start, int end);

    void showLoading();

    Context getContext();

    void reset();

    void showMessage(String message);

    void showItems(List<String> items);
}
