/*
 * Dialog button listener for FavoritesActivity's DeleteConfirmDialog. It passes the key set of the
 * adapter's selected items to the presenter's showDevices.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;

import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

public final class FavoritesSelectListener implements DialogInterface.OnClickListener {

    public final FavoritesActivity.DeleteConfirmDialog fragment;

    public FavoritesSelectListener(FavoritesActivity.DeleteConfirmDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final FavoritesActivity activity = (FavoritesActivity) fragment.getActivity();
        // A detached dialog has no activity, so the click is dropped.
        if (activity == null) {
            return;
        }
        // Without a selection map, showDevices is not called at all.
        if (activity.adapter.selectedItems != null) {
            activity.presenterDelegate.getPresenter().showDevices(activity.adapter.selectedItems.keySet());
        }
    }
}
