/*
 * Puts focus into a SingleEditDialog's edit field and requests the soft keyboard;
 * SingleEditShowListener posts it 100 ms after the dialog shows, and nothing happens while the
 * field is unbound.
 */
package ky;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;

public final class FocusEditRunnable implements Runnable {
    public final SingleEditDialog dialog;

    public FocusEditRunnable(SingleEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogEditText singleEditDialog = this.dialog.editText;
        if (singleEditDialog != null) {
            // Touch-mode focusability comes first, since requestFocus does nothing for a view that
            // is not focusable in touch mode while the device is in touch mode.
            singleEditDialog.getEditText().setFocusableInTouchMode(true);
            this.dialog.editText.getEditText().requestFocus();
            android.view.inputmethod.InputMethodManager inputMethodManager = (InputMethodManager) this.dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(this.dialog.editText.getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }

    }
}
