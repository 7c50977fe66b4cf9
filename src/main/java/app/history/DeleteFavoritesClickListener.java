/*
 * Positive-button handler of the delete-selected-favorites dialog: it passes the keys of the
 * adapter's selected items to the parent FavoritesFragment's presenter and calls
 * onFavoritesRemoved on the fragment's listener.
 */
package app.history;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DeleteFavoritesClickListener implements DialogInterface.OnClickListener {
    public final FavoritesFragment.ConfirmDeleteFavoritesDialog dialog;

    public DeleteFavoritesClickListener(FavoritesFragment.ConfirmDeleteFavoritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.dialog.getParentFragment();
        if (fragment == null) {
            return;
        }

        FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
        // With no selection map, nothing is sent and the listener is not called; the keys reach
        // showDevices before showLoading runs.
        if (favoritesFragment.adapter.selectedItems != null) {
            favoritesFragment.presenterHolder.getPresenter().showDevices(favoritesFragment.adapter.selectedItems.keySet());
            favoritesFragment.presenterHolder.getPresenter().showLoading();
            if (favoritesFragment.listener != null) {
                favoritesFragment.listener.onFavoritesRemoved();
            }
        }
    }
}
