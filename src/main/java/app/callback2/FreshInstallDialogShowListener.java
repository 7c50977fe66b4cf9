/*
 * Once the version code dialog is on screen, gives its positive button a
 * FreshInstallVersionClickListener, which validates the typed number and closes the dialog itself.
 */
package app.callback2;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FreshInstallDialogShowListener implements DialogInterface.OnShowListener {
    public final MiscInfoActivity.UpdateVersionCodeDialogFragment fragment;
    public final AlertDialog dialog;
    public final MaterialEditText versionField;

    public FreshInstallDialogShowListener(AlertDialog dialog,
                                          MiscInfoActivity.UpdateVersionCodeDialogFragment fragment,
                                          MaterialEditText input) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.versionField = input;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns the button only after the dialog has been shown, which is why this
        // work happens in onShow rather than when the dialog is built.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        FreshInstallVersionClickListener clickListener =
                new FreshInstallVersionClickListener(dialog, fragment, versionField);
        // A click listener set directly on the button bypasses the dialog's automatic dismissal,
        // so invalid input keeps the dialog open.
        positive.setOnClickListener(clickListener);
    }
}
