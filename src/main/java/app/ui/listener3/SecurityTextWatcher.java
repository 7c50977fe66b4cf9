/*
 * Relays text edits in a security form to its host activity. After each edit it logs and asks the
 * host to recompute whether the form can be saved. During an edit it only logs, and nothing
 * happens before an edit in either mode.
 */
package app.ui.listener3;

import android.text.Editable;
import android.text.TextWatcher;

import app.base.ui.BaseThinkActivity;
import com.belnorex.security.VTSetSecurityActivity;

/** Mode 0 serves SetSecurityActivity, any other mode VTSetSecurityActivity. */
public final class SecurityTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Stored as Object and cast on each event, so the activity given to the constructor must match
     * the mode, or the casts below throw ClassCastException.
     */
    public final Object target;

    public SecurityTextWatcher(BaseThinkActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    private void beforeTextChangedForSetSecurity(int start, int count, int after, CharSequence s) {
    }

    private void beforeTextChangedForVault(int start, int count, int after, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                SetSecurityActivity setSecurityActivity = (SetSecurityActivity)this.target;
                SetSecurityActivity.LOG.debug("afterTextChanged");
                // Recomputes canSubmit from the email or answer field and redraws the title bar's
                // check icon.
                setSecurityActivity.updateSubmitState();
                return;
            default:
                VTSetSecurityActivity vTSetSecurityActivity = (VTSetSecurityActivity)this.target;
                VTSetSecurityActivity.LOG.debug("afterTextChanged");
                vTSetSecurityActivity.updateSaveEnabled();
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                SetSecurityActivity.LOG.debug("onTextChanged");
                return;
            default:
                VTSetSecurityActivity.LOG.debug("onTextChanged");
                return;
        }
    }
}
