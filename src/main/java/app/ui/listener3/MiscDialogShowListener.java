/*
 * Once the dialog is shown, replaces the positive button's click handling with an
 * EditDialogClickListener of kind 1 bound to the fragment, the edit text and the dialog.
 */
package app.ui.listener3;

import android.content.DialogInterface;

import app.ui.listener.EditDialogClickListener;

import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class MiscDialogShowListener implements DialogInterface.OnShowListener {

    public final MiscInfoActivity.UpdateVersionCodeDialogFragment dialogFragment;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MaterialEditText editText;

    public MiscDialogShowListener(MiscInfoActivity.UpdateVersionCodeDialogFragment miscInfoActivity, androidx.appcompat.app.AlertDialog alertDialogBuilderVar2, MaterialEditText materialEditText) {
        this.dialogFragment = miscInfoActivity;
        this.dialog = alertDialogBuilderVar2;
        this.editText = materialEditText;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        this.dialogFragment.getClass();
        // The button is fetched only after the dialog is shown, which is when getButton returns
        // it. Setting the listener on the button itself also bypasses the default
        // dismiss-on-click.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new EditDialogClickListener(this.dialogFragment, this.editText, this.dialog, 1));
    }
}
