package app.callbacks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.vault.ui.CreateFolderDialog;

/**
 * A deferred action on a dialog, chosen by kind. Kind 5 (posted by DialogDelayedShowListener once
 * the create-folder dialog shows) focuses the name field and brings up the keyboard.
 */
public final class DeferredDialogAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredDialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                CreateFolderDialog dialog = (CreateFolderDialog) this.target;
                // The input method shows only for a focused view.
                dialog.nameInput.requestFocus();
                InputMethodManager manager =
                        (InputMethodManager) dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.showSoftInput(dialog.nameInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            }
            default:
                break;
        }
    }
}
