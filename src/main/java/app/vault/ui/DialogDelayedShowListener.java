/*
 * When the create-folder dialog is shown, schedules a DeferredDialogAction with index 5 on a new
 * Handler 100 ms later, so it runs after the show call has returned.
 */
package app.vault.ui;

import android.content.DialogInterface;
import android.os.Handler;

import app.callbacks.DeferredDialogAction;

public final class DialogDelayedShowListener implements DialogInterface.OnShowListener {
    public final CreateFolderDialog dialog;

    public DialogDelayedShowListener(CreateFolderDialog createFolderDialog) {
        this.dialog = createFolderDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        new Handler().postDelayed(new DeferredDialogAction(this.dialog, 5), 100L);
    }
}
