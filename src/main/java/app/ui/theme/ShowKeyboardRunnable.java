/*
 * Gives the dialog's text field focus and asks the input method to show the soft keyboard for it.
 * It is packaged as a Runnable so a caller can schedule it. The builder supplies the context used
 * to look up the input method service.
 */
package app.ui.theme;

import android.view.inputmethod.InputMethodManager;

import dialogs.AlertDialog2;

public final class ShowKeyboardRunnable implements Runnable {
    public final AlertDialog2 host;
    public final AlertDialog2.AlertDialogBuilder holder;

    public ShowKeyboardRunnable(AlertDialog2 alertDialog2, AlertDialog2.AlertDialogBuilder alertDialogBuilder) {
        this.host = alertDialog2;
        this.holder = alertDialogBuilder;
    }

    @Override
    public final void run() {
        AlertDialog2 alertDialog = this.host;
        alertDialog.editText.requestFocus();
        // "input_method" is Context.INPUT_METHOD_SERVICE. A null manager only skips the keyboard
        // request; focus is already set.
        InputMethodManager inputMethodManager = (InputMethodManager) holder.context.getSystemService("input_method");
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user.
            inputMethodManager.showSoftInput(alertDialog.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
