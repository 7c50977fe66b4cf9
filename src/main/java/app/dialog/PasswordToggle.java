/*
 * Each checkbox change swaps the field's transformation method, so only how the text is displayed
 * changes and the typed text stays as it is.
 */
package app.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Shows or masks the password in the compress and decompress dialogs as the checkbox changes.
 */
public final class PasswordToggle implements CompoundButton.OnCheckedChangeListener {
    public final EditText passwordField;

    public PasswordToggle(EditText editText) {
        this.passwordField = editText;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EditText editText = this.passwordField;
        // Checked shows the text, unchecked masks it with password dots.
        if (z) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
