package lockcontract;

import app.mvp2.Presenter;
import security.SecurityQuestionItem;

/**
 * The presenter of the security setup screen: it loads the stored question (1) or safety e-mail
 * (2), takes an answer, and saves the chosen question with its answer.
 */
public interface SetSecurityPresenterApi extends Presenter {
    void selectQuestion(int index);

    void submitAnswer(String answer);

    void saveSecurityAnswer(SecurityQuestionItem model);
}
