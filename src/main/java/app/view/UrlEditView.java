/*
 * View contract for URL editing: showing a subtitle URL that may be null, plain text or a
 * HistoryCursor item. It also toggles visibility, refreshes and supplies a Context.
 */
package app.view;

import android.content.Context;

import androidx.annotation.Nullable;

import app.history.db.HistoryCursor;

import app.mvp.MvpView;

public interface UrlEditView extends MvpView {

    void showSubtitle(@Nullable final String url);

    void showText(final String text);

    Context getContext();

    void setVisible(final boolean b);

    void showItem(final HistoryCursor curosr);

    void refresh();
}
