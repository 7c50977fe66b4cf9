/*
 * Show listener shared by two dialog kinds, chosen by type. Type 0 casts the owner to
 * DualInputDialogBase and posts ActionRunnable code 10 to its first input after 100 ms. Any other
 * type casts the owner to RenameFileDialogFragment and posts code 28 through a new Handler after
 * 100 ms.
 */
package app.dialog2;

import app.dialog5.RenameFileDialogFragment;
import app.dispatch4.ActionRunnable;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;

public final class TypedShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final DialogFragment owner;

    public TypedShowListener(DialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (type) {
            case 0: {
                // A type that does not match the owner's class throws ClassCastException here.
                DualInputDialogBase dualDialog = (DualInputDialogBase) owner;
                if (dualDialog.firstInputView == null) return;
                dualDialog.firstInputView.postDelayed(new ActionRunnable(dualDialog, 10), 100);
                break;
            }
            default: {
                RenameFileDialogFragment renameDialog = (RenameFileDialogFragment) owner;
                // new Handler() binds to the calling thread's looper, which is the UI thread,
                // where onShow runs.
                new Handler().postDelayed(new ActionRunnable(renameDialog, 28), 100);
                break;
            }
        }
    }
}
