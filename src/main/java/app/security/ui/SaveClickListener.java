package app.security.ui;

import android.view.View;

import com.belnorex.security.VTSetSecurityActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.security.model.SecurityQuestion;

/**
 * The title bar's finish button. Kind 0: VTSetSecurityActivity saves what it holds once the input
 * is valid, the chosen question with its answer (way 1) or the recovery email (way 2).
 */
public final class SaveClickListener implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public SaveClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VTSetSecurityActivity activity = (VTSetSecurityActivity) target;
        // Nothing is saved until updateSaveEnabled has found the input valid.
        if (!activity.inputValid) {
            return;
        }
        if (activity.securityWay == 1) {
            SecurityQuestion question = activity.questionView.getSelectedSecurityQuestionInfo();
            question.answer = activity.answerEditText.getText().toString();
            activity.presenterDelegate.getPresenter().showMedia(question);
        } else if (activity.securityWay == 2) {
            activity.presenterDelegate.getPresenter().showVideoTitle(activity.emailEditText.getText().toString());
        }
    }
}
