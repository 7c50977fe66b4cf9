/*
 * When the update dialog appears, presses its confirm button automatically if the dialog's
 * versionInfo argument enables auto update. A missing argument bundle, parcel or button leaves the
 * dialog waiting for the user.
 */
package app.appupdate;

import app.ui.UpdateDialogFragment;

import android.content.DialogInterface;
import android.os.Bundle;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final UpdateDialogFragment dialogFragment;

    public DialogShowListener(UpdateDialogFragment updateDialogFragment) {
        this.dialogFragment = updateDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Bundle arguments;
        LatestVersionInfo latestVersionInfo;
        UpdateDialogFragment updateDialogFragment = this.dialogFragment;
        // The click runs the same handler a user tap would, including any dismissal it performs.
        if (!((arguments = updateDialogFragment.getArguments()) == null || (latestVersionInfo = (LatestVersionInfo) arguments.getParcelable("versionInfo")) == null || !latestVersionInfo.autoUpdateEnabled || updateDialogFragment.confirmButton == null)) {
            updateDialogFragment.confirmButton.performClick();
        }
    }
}
