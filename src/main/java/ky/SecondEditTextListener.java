/*
 * Ties a TwoLineEditDialog's field events to the dialog in the same way as FirstEditTextListener:
 * onConfirm re-evaluates the positive button through updateConfirmEnabled, and onCancel hides the
 * keyboard using the first edit field's window token.
 */
package ky;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;

public final class SecondEditTextListener implements DialogEditText.ActionListener {
    public final TwoLineEditDialog dialog;

    public SecondEditTextListener(TwoLineEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        TwoLineEditDialog.updateConfirmEnabled(this.dialog);
    }

    @Override
    public void onCancel() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.dialog.firstEditText.getWindowToken(), 0);
    }
}
