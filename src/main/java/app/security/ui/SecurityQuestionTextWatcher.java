/*
 * Enables the verify action of VerifySecurityQuestionActivity only while the answer field holds
 * text.
 */
package app.security.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.belnorex.security.VerifySecurityQuestionActivity;

public final class SecurityQuestionTextWatcher implements TextWatcher {
    public final VerifySecurityQuestionActivity activity;

    public SecurityQuestionTextWatcher(VerifySecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the activity's answerEdit rather than the editable passed in; any non-empty
        // answer, even a single space, enables verification.
        this.activity.setVerifyEnabled(!TextUtils.isEmpty(this.activity.answerEdit.getText().toString()));
    }
}
