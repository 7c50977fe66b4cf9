/*
 * Calls VerifyEmailActivity.updateCodeInput after each edit of the watched field and logs each
 * change.
 */
package app.security.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnorex.security.VerifyEmailActivity;

public final class VerifyEmailTextWatcher implements TextWatcher {
    public final VerifyEmailActivity activity;

    public VerifyEmailTextWatcher(VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        VerifyEmailActivity.logger.debug("afterTextChanged");
        // Runs after the edit is applied, so the activity sees the field's new content.
        this.activity.updateCodeInput();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        VerifyEmailActivity.logger.debug("onTextChanged");
    }
}
