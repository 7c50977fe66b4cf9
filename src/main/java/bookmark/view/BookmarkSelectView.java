/*
 * View contract for bookmark selection mode: showing select-all, the selection count and state,
 * and the start and end of selection.
 */
package bookmark.view;

import android.content.Context;

import app.mvp.MvpView;

public interface BookmarkSelectView extends MvpView {
    void showSelectAll();

    void hideSelectAll();

    Context getContext();

    void showSelectState(int type, int count, int total, String text);

    void onSelectStart();

    void onSelectEnd();
}
