/*
 * Serves two different dialogs, chosen by the type given at construction. Type 0 treats the owner
 * as the favorites confirm dialog and clears every favorite. Any other type treats the owner as
 * the favorites activity's clear dialog and deletes only the ids selected in that activity's
 * adapter. The owner is cast to the class that its type implies, so pairing a type with the wrong
 * dialog throws ClassCastException on the click.
 */
package app.qrscan;

import android.content.DialogInterface;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final ThemedDialogBuilder owner;
    public final int type;

    public DialogClickListener(ThemedDialogBuilder delegate, int type) {
        this.type = type;
        owner = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                FavoritesFragment.ConfirmDialogFragment fragment = (FavoritesFragment.ConfirmDialogFragment) owner;
                if (fragment.getParentFragment() == null) {
                    return;
                }
                FavoritesFragment fragment2 = (FavoritesFragment) fragment.getParentFragment();
                // Clearing comes before the refresh so the reloaded list is empty, and the
                // callback then reports the change to whichever listener was set on the fragment.
                fragment2.presenterHolder.get().clearAll();
                fragment2.presenterHolder.get().refresh();
                FavoritesFragment.FavoriteCallback callback = fragment2.callback;
                if (callback == null) {
                    return;
                }
                callback.onDataChanged();
                return;
            default:
                FavoritesActivity.ClearFavoritesDialogFragment clearFavoritesDialogFragment = (FavoritesActivity.ClearFavoritesDialogFragment) owner;
                FavoritesActivity activity = (FavoritesActivity) clearFavoritesDialogFragment.getActivity();
                if (activity == null) {
                    return;
                }
                if (activity.adapter.selectedIds == null) {
                    return;
                }
                // Unlike type 0, this path asks for no refresh and calls no callback here; it only
                // requests the deletion of the selected ids.
                activity.presenterHolder.get().deleteItems(activity.adapter.selectedIds.keySet());
                return;
        }
    }
}
