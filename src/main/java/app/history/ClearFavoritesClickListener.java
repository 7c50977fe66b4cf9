/*
 * Positive-button handler of the clear-favorites dialog: it finds the dialog's parent
 * FavoritesFragment, calls hideLoading then showLoading on its presenter, and calls
 * onFavoritesRemoved on the fragment's listener.
 */
package app.history;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class ClearFavoritesClickListener implements DialogInterface.OnClickListener {
    public final FavoritesFragment.ClearFavoritesDialog dialog;

    public ClearFavoritesClickListener(FavoritesFragment.ClearFavoritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.dialog.getParentFragment();
        if (fragment == null) {
            return;
        }
        // Only null is ruled out, so the dialog must be a child of a FavoritesFragment or this
        // cast throws ClassCastException.
        FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
        favoritesFragment.presenterHolder.getPresenter().hideLoading();
        favoritesFragment.presenterHolder.getPresenter().showLoading();
        if (favoritesFragment.listener != null) {
            favoritesFragment.listener.onFavoritesRemoved();
        }
    }
}
