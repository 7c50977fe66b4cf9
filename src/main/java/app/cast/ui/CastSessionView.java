/*
 * View for a session screen: title, connected flag and Context; its presenter is supplied as a
 * FavoriteCursor.
 */
package app.cast.ui;

import android.content.Context;

import app.favorites.FavoriteCursor;

import app.mvp.MvpView;

public interface CastSessionView extends MvpView {
    void setPresenter(FavoriteCursor Presenter);
    void showTitle(String title);
    void setConnected(boolean connected);
    Context getContext();
}
