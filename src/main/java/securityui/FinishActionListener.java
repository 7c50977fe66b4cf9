/*
 * Reads the activity's input fields at click time and passes them to the activity's presenter; the
 * listener keeps no state of its own.
 */
package securityui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import com.welvelix.common.ui.view.TitleBar;

import security.SecurityQuestionItem;

/**
 * Kind 3: SetSecurityActivity's finish button saves, once the input is valid, the chosen question
 * with its answer (question way) or the safety email (email way).
 */
public final class FinishActionListener implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public FinishActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SetSecurityActivity activity = (SetSecurityActivity) target;
        // A click while inputValid is false does nothing, so the presenter never receives input
        // that failed the check.
        if (!activity.inputValid) {
            return;
        }
        // Any securityWay other than these two constants leaves the click with no effect.
        if (activity.securityWay == SetSecurityActivity.SECURITY_WAY_QUESTION) {
            SecurityQuestionItem item = activity.questionView.getSelectedSecurityQuestionInfo();
            // The typed answer is written onto the selected item before saving, so the item handed
            // on carries both its code and the answer.
            item.answer = activity.answerEditText.getText().toString();
            activity.presenterDelegate.getPresenter().saveSecurityAnswer(item);
        } else if (activity.securityWay == SetSecurityActivity.SECURITY_WAY_EMAIL) {
            activity.presenterDelegate.getPresenter().submitAnswer(activity.emailEditText.getText().toString());
        }
    }
}
