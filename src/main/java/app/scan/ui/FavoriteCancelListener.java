/*
 * Negative-button handler for AddFavoriteDialog that only logs CLK_CancelFavorite with the
 * dialog's current scene; it makes no dismiss call itself.
 */
package app.scan.ui;

import android.content.DialogInterface;

import java.util.HashMap;

import app.analytics.EventTracker;

public final class FavoriteCancelListener implements DialogInterface.OnClickListener {
    public final AddFavoriteDialog dialog;

    public FavoriteCancelListener(AddFavoriteDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int n) {
        AddFavoriteDialog addFavoriteDialog = this.dialog;
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", addFavoriteDialog.scene);
        tracker.trackEvent("CLK_CancelFavorite", params);
    }
}
