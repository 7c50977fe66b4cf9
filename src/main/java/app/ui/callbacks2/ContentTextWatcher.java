/*
 * Re-evaluates the feedback activity's submit button after every edit to the watched text. The
 * before-change and on-change callbacks are empty, so the check runs once per change, after the
 * change is applied.
 */
package app.ui.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class ContentTextWatcher implements TextWatcher {

    private final AdvancedFeedbackActivity activity;

    public ContentTextWatcher(AdvancedFeedbackActivity a) {
        activity = a;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        AdvancedFeedbackActivity.updateSubmitButton(activity);
    }
}
