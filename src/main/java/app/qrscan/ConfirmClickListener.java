/*
 * Deletes whatever the parent favorites fragment's adapter has selected when a dialog button is
 * pressed, then refreshes the presenter and reports the change through the fragment's callback.
 * Each step stops quietly if there is no parent fragment, no selection map or no callback.
 */
package app.qrscan;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final FavoritesFragment.FavoritesDialogBuilder owner;

    public ConfirmClickListener(FavoritesFragment.FavoritesDialogBuilder delegate) {
        owner = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment2 = owner;
        if (fragment2.getParentFragment() == null) {
            return;
        }
        FavoritesFragment fragment = (FavoritesFragment) fragment2.getParentFragment();
        if (fragment.adapter.selectedIds == null) {
            return;
        }
        // Only the keys of the selection map are passed, so items are deleted by id, and the
        // refresh comes after the delete so the reloaded list no longer holds them.
        fragment.presenterHolder.get().deleteItems(fragment.adapter.selectedIds.keySet());
        fragment.presenterHolder.get().refresh();
        FavoritesFragment.FavoriteCallback callback = fragment.callback;
        if (callback == null) {
            return;
        }
        callback.onDataChanged();
    }
}
