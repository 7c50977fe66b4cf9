package lockcontract;

import app.mvp2.Presenter;
import security.SecurityQuestionItem;

/**
 * The presenter of the security question screen: it loads the stored question and checks an
 * entered answer against it.
 */
public interface VerifySecurityQuestionPresenterApi extends Presenter {
    void loadQuestion();

    void verifyAnswer(SecurityQuestionItem model);
}
