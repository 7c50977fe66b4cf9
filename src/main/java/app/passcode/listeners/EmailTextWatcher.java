/*
 * Forwards edits of a text field to a VerifyEmailActivity. Each completed edit logs a trace and
 * asks the activity to refresh its code display, onTextChanged only logs, and beforeTextChanged
 * does nothing.
 */
package app.passcode.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;

public final class EmailTextWatcher implements TextWatcher {

    public final VerifyEmailActivity activity;

    public EmailTextWatcher(VerifyEmailActivity verifyKeyActivityPasscode) {
        this.activity = verifyKeyActivityPasscode;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        VerifyEmailActivity.LOG.trace("afterTextChanged");
        // This runs after the edit is applied, so the refresh sees the new text.
        this.activity.updateCodeDisplay();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        VerifyEmailActivity.LOG.trace("onTextChanged");
    }
}
