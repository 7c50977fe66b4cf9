/*
 * Relays DialogEditText actions for a dual-input dialog: confirm re-evaluates the positive button
 * through updateButtonState, and cancel hides the soft keyboard.
 */
package app.dialog2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;

public final class FirstEditWatcher implements DialogEditText.ActionListener {
    public final DualInputDialogBase dialog;
    
    public FirstEditWatcher(DualInputDialogBase dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onConfirm() {
        DualInputDialogBase.updateButtonState(dialog);
    }
    
    @Override
    public final void onCancel() {
        // requireContext throws if the fragment is detached; the first input's window token is
        // used whichever field raised the cancel.
        Context context = dialog.requireContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.firstInputView.getWindowToken(), 0);
    }
}
