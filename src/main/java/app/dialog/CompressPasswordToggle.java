/*
 * Switches an EditText between showing and masking its text when a checkbox changes. Checked shows
 * the characters, and unchecked masks them with password dots.
 */
package app.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class CompressPasswordToggle implements CompoundButton.OnCheckedChangeListener {
    public final EditText passwordField;

    public CompressPasswordToggle(EditText editText) {
        this.passwordField = editText;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EditText editText = this.passwordField;
        // This runs only on changes, so the starting display comes from the field's own setup.
        if (z) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
