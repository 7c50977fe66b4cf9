/*
 * Dialog button listener for FavoritesActivity's ClearConfirmDialog. On click it finds the hosting
 * FavoritesActivity and calls hideLoading on its FavoritesPresenter.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;

import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

import com.welvelix.scanner.qrcode.main.ui.presenter.FavoritesPresenter;

public final class FavoritesDeleteListener implements DialogInterface.OnClickListener {

    public final FavoritesActivity.ClearConfirmDialog fragment;

    public FavoritesDeleteListener(FavoritesActivity.ClearConfirmDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final FavoritesActivity activity = (FavoritesActivity) fragment.getActivity();
        // getActivity returns null once the dialog is detached, so a late click does nothing.
        if (activity != null) {
            ((FavoritesPresenter) activity.presenterDelegate.getPresenter()).hideLoading();
        }
    }
}
