/*
 * Watches a text field on the security setup screen. After every edit it asks the activity to
 * update its finish state, and it logs both the change callback and the after-change callback.
 */
package app.callback2;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;

public final class SecurityLoggingTextWatcher implements TextWatcher {
    public final SetSecurityActivity activity;

    public SecurityLoggingTextWatcher(SetSecurityActivity setSecurityActivity) {
        this.activity = setSecurityActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SetSecurityActivity.LOGGER.debug("afterTextChanged");
        // afterTextChanged runs once the edit is applied, so the activity sees the final text.
        this.activity.updateFinishState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        SetSecurityActivity.LOGGER.debug("onTextChanged");
    }
}
