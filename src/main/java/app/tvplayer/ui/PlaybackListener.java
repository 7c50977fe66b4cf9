/*
 * Presenter callbacks for showing a menu of items, switching a loading state and updating a title
 * along with control visibility.
 */
package app.tvplayer.ui;

import androidx.annotation.NonNull;

import app.mvp2.Presenter;

import tvcast.MenuItems;

public interface PlaybackListener extends Presenter {
    void showMenu(@NonNull MenuItems items);

    void setLoading(boolean loading);

    void updateTitle(String title, boolean controlViewVisible);
}
