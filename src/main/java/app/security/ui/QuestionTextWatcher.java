/*
 * Ties text edits to VTSetSecurityActivity: after each change to the watched field, the activity
 * re-checks whether its input is valid.
 */
package app.security.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnorex.security.VTSetSecurityActivity;

/**
 * Re-checks VTSetSecurityActivity's input after each edit of the answer field.
 */
public final class QuestionTextWatcher implements TextWatcher {
    public final VTSetSecurityActivity activity;

    public QuestionTextWatcher(VTSetSecurityActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished edit matters, so this callback and the next do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.updateSaveEnabled();
    }
}
