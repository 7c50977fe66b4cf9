/*
 * A single TextWatcher shared by three form screens, with an integer kind choosing the screen.
 * After each edit it tells the matching activity to re-check its action button. Kind 0 is the
 * security-question check, kind 1 a SetSecurityActivity, and any other value a
 * VTSetSecurityActivity. The before- and on-change callbacks do nothing for any kind.
 */
package app.passcode.listeners;

import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import app.base.ui.BaseThinkActivity;
import app.lifecycle2.Logger2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sollevik.feature.lock.ui.activity.VerifySecurityQuestionActivity;
import com.belnorex.security.VTSetSecurityActivity;

public final class FormTextWatcher implements TextWatcher {

    /**
     * Chooses the cast applied to target in afterTextChanged. A target of another type fails with
     * ClassCastException on the first edit, not at construction.
     */
    public final int kind;
    public final BaseThinkActivity target;

    public FormTextWatcher(BaseThinkActivity baseThinkActivity, int i) {
        this.kind = i;
        this.target = baseThinkActivity;
    }

    private void ignoreChangeA(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeE(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeF(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BaseThinkActivity baseThinkActivity = this.target;
        switch (this.kind) {
            case 0:
                VerifySecurityQuestionActivity activity = (VerifySecurityQuestionActivity) baseThinkActivity;
                // Submit is enabled only when the answer is non-empty. For example, typing "a"
                // enables it, and deleting that character disables it again.
                activity.updateSubmitButton(!TextUtils.isEmpty(activity.answerInput.getText().toString()));
                return;
            case 1:
                ((SetSecurityActivity) (Object) baseThinkActivity).updateFinishState();
                return;
            default:
                Logger2 logger2 = VTSetSecurityActivity.LOG;
                ((VTSetSecurityActivity) (Object) baseThinkActivity).updateSaveEnabled();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
        switch (this.kind) {
            default:
        }
    }
}
