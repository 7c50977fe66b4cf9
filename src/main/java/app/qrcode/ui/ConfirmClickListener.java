/*
 * Handles a click in one of two dialogs, choosing the branch by mode and casting target to the
 * dialog fragment that mode expects. Mode 0 asks the FavoritesActivity presenter to remove
 * favorites. Any other mode treats the clicked index as a choice between sharing the scanned text
 * and generating the code bitmap. Both branches do nothing when the fragment is no longer
 * attached, since getActivity then returns null.
 */
package app.qrcode.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import app.dispatch.BoundCallback;
import com.welvelix.scanner.qrcode.main.ui.presenter.FavoritesPresenter;
import app.host.ActivityHost;
import share.ShareSheet;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final ThemedDialogBuilder target;

    public ConfirmClickListener(ThemedDialogBuilder target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0 -> {
                // target is declared as ThemedDialogBuilder, so the dialog fragments passed in
                // must extend it. A mode that does not match its target throws ClassCastException.
                FavoritesActivity.RemoveFavoritesDialogFragment fragment = (FavoritesActivity.RemoveFavoritesDialogFragment) target;
                ActivityHost activityHost = (FavoritesActivity) fragment.getActivity();
                // The presenter from the activity's delegate is cast to FavoritesPresenter, so
                // FavoritesActivity's delegate must hold that type.
                if (activityHost != null) {
                    ((FavoritesPresenter) activityHost.presenterDelegate.getPresenter()).removeFavorites();
                }
            }
            default -> {
                Fragment dialogFragment = (ScanResultActivity.ActionChoiceDialogFragment) target;
                ScanResultActivity activity = (ScanResultActivity) dialogFragment.getActivity();
                if (activity != null) {
                    // first item shares the text content, any other item works on the code image
                    if (i == 0) {
                        // A null or empty rawContent makes choice 0 do nothing at all, not even
                        // the analytics event.
                        if (!TextUtils.isEmpty(activity.rawContent)) {
                            String origin = activity.rawContent;
                            String title = dialogFragment.getString(R.string.action_choice_dialog_message);
                            ShareSheet shareSheet = new ShareSheet();
                            shareSheet.activity = activity;
                            shareSheet.mimeType = "text/plain";
                            shareSheet.title = title;
                            shareSheet.text = origin;
                            shareSheet.requestCode = -1;
                            shareSheet.useChooser = true;
                            shareSheet.show();
                            Analytics.getInstance().trackEvent("share_code_content", null);
                        }
                    } else {
                        // Index 1 and any higher index reach this branch. The listener is handed
                        // to generateCodeBitmap and receives the bitmap that call produces.
                        BoundCallback bitmapListener = new BoundCallback(10, dialogFragment, activity);
                        activity.generateCodeBitmap(bitmapListener);
                    }
                }
            }
        }
    }
}
