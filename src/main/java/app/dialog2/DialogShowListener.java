/*
 * When the dialog is shown, posts ActionRunnable8 with code 17 to the input view after 100 ms, and
 * does nothing if the input view is not bound yet.
 */
package app.dialog2;

import app.dispatch4.ActionRunnable8;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final InputDialogBase dialog;
    
    public DialogShowListener(InputDialogBase dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onShow(DialogInterface d) {
        if (dialog.inputView == null) return;
        dialog.inputView.postDelayed(new ActionRunnable8(dialog, 17), 100);
    }
}
