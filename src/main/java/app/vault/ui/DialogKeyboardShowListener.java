/*
 * On the first show of the create-folder dialog, posts a DeferredViewAction with index 2 to a new
 * Handler to run 100 ms later. onStart replaces this listener with DialogDelayedShowListener.
 */
package app.vault.ui;

import android.content.DialogInterface;
import android.os.Handler;

import video.gl.DeferredViewAction;

public final class DialogKeyboardShowListener implements DialogInterface.OnShowListener {
    public final CreateFolderDialog dialog;

    public DialogKeyboardShowListener(CreateFolderDialog createFolderDialog) {
        this.dialog = createFolderDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        new Handler().postDelayed(new DeferredViewAction(this.dialog, 2), 100L);
    }
}
