/*
 * Installs the positive-button handler of the developer-door dialog once the dialog is shown.
 */
package app.ui.listener3;

import android.content.DialogInterface;

import app.dialog.click.DeveloperDoorClickListener;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class EditUrlDialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MaterialEditText input;
    public final SettingActivity.OpenDoorDialog owner;

    public EditUrlDialogShowListener(SettingActivity.OpenDoorDialog owner, androidx.appcompat.app.AlertDialog dialog, MaterialEditText input) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SettingActivity.OpenDoorDialog openDoorDialog = this.owner;
        // DeveloperDoorClickListener is used in mode 1.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DeveloperDoorClickListener(openDoorDialog, this.input, this.dialog, 1));
    }
}
