/*
 * Keeps InputCodeContentActivity.saveButton enabled exactly when the watched text is non-empty.
 */
package app.qrcode.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvelix.scanner.qrcode.main.ui.activity.InputCodeContentActivity;

public final class ButtonToggleTextWatcher implements TextWatcher {

    public final InputCodeContentActivity activity;

    public ButtonToggleTextWatcher(InputCodeContentActivity target) {
        activity = target;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // afterTextChanged runs after every edit. Deleting the last character (length 0) disables
        // the button, and typing one character (length 1) enables it again.
        activity.saveButton.setEnabled(editable.length() > 0);
    }
}
