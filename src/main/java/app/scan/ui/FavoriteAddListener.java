/*
 * Positive-button handler for AddFavoriteDialog that passes every click to saveFavorite, whatever
 * button index it receives.
 */
package app.scan.ui;

import android.content.DialogInterface;

public final class FavoriteAddListener implements DialogInterface.OnClickListener {
    public final AddFavoriteDialog dialog;

    public FavoriteAddListener(AddFavoriteDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int n) {
        this.dialog.saveFavorite();
    }
}
