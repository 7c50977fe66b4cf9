package contract;

import java.util.Set;

import app.mvp2.Presenter;

/**
 * The favorites screen's presenter (FavoritesPresenter): loads the favorites, deletes the given
 * ones, and clears them all.
 */
public interface FavoritesPresenterContract extends Presenter {

    /** Loads the favorites in the background and hands them to the view. */
    void showLoading();

    /** Deletes the favorites with the given ids. */
    void showDevices(Set ids);

    /** Deletes every favorite. */
    void hideLoading();
}
