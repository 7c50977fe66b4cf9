package app.callback2;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Installs the positive button's own click handler once the developer door dialog is shown.
 */
public final class DeveloperDoorDialogShowListener implements DialogInterface.OnShowListener {
    public final SettingActivity.OpenDoorDialog fragment;
    public final AlertDialog dialog;
    public final MaterialEditText passwordField;

    public DeveloperDoorDialogShowListener(AlertDialog dialog, SettingActivity.OpenDoorDialog fragment, MaterialEditText passwordEditText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.passwordField = passwordEditText;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        // An AlertDialog's buttons exist only after it is shown.
        // Setting the listener directly replaces the auto-dismiss, so a wrong password leaves the
        // dialog open.
        Button button = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new DeveloperPasswordClickListener(dialog, fragment, passwordField));
    }
}
