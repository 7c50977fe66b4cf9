package lockcontract;

import app.mvp.MvpView;
import security.SecurityQuestionItem;

/**
 * The screen that asks the lock's security question, as its presenter
 * (com.sollevik.feature.lock.presenter.VerifySecurityQuestionPresenter) drives it: the question
 * to show, and whether the answer matched.
 */
public interface VerifySecurityQuestionView extends MvpView {
    void showSecurityQuestion(SecurityQuestionItem question);

    void onAnswerCorrect();

    void onAnswerWrong();
}
