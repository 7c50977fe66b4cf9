/*
 * When the update dialog is shown, clicks its confirm button for the user if the LatestVersionInfo
 * in its "versionInfo" argument has autoUpdateEnabled set, which starts the update through the
 * confirm button's own listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

public final class AutoUpdateShowListener implements DialogInterface.OnShowListener {
    public final UpdateDialogFragment dialog;

    public AutoUpdateShowListener(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        UpdateDialogFragment updateDialog = this.dialog;
        Bundle args = updateDialog.getArguments();
        if (args != null) {
            LatestVersionInfo versionInfo = (LatestVersionInfo) args.getParcelable("versionInfo");
            if (versionInfo != null && versionInfo.autoUpdateEnabled) {
                View confirmButton = updateDialog.confirmButton;
                // confirmButton is only set once onCreateDialog has inflated the update layout.
                if (confirmButton != null) {
                    confirmButton.performClick();
                }
            }
        }
    }
}
