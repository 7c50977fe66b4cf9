/*
 * Relays DialogEditText actions for a dual-input dialog: confirm re-checks the positive button
 * through updateButtonState, and cancel hides the soft keyboard.
 */
package app.dialog2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;

public final class SecondEditWatcher implements DialogEditText.ActionListener {
    public final DualInputDialogBase dialog2;
    
    public SecondEditWatcher(DualInputDialogBase dialog2) {
        this.dialog2 = dialog2;
    }
    
    @Override
    public final void onConfirm() {
        DualInputDialogBase.updateButtonState(dialog2);
    }
    
    @Override
    public final void onCancel() {
        Context context = dialog2.requireContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first input's window token is used even though this watcher's dialog has two inputs;
        // requireContext throws if the fragment is detached.
        imm.hideSoftInputFromWindow(dialog2.firstInputView.getWindowToken(), 0);
    }
}
