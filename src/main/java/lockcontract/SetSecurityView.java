package lockcontract;

import app.mvp.MvpView;
import security.SecurityQuestionItem;

/**
 * The screen that sets the lock's security question and safety e-mail, as its presenter
 * (com.sollevik.feature.lock.presenter.SetSecurityPresenter) drives it: the stored question and
 * answer to show, an e-mail picked from the accounts, and the end of the setup.
 */
public interface SetSecurityView extends MvpView {
    void finishWithResult();

    void showSecurityData(SecurityQuestionItem securityQuestionItem);

    void onEmailSelected(String accountName);
}
