/*
 * Links a TwoLineEditDialog's edit field events to the dialog, and bindViews attaches it to both
 * fields. onConfirm re-checks whether the positive button should be enabled, and onCancel hides
 * the soft keyboard using the first field's window token.
 */
package ky;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;

public final class FirstEditTextListener implements DialogEditText.ActionListener {
    public final TwoLineEditDialog dialog;

    public FirstEditTextListener(TwoLineEditDialog dialog) {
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
