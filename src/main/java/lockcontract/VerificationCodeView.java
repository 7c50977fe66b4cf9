package lockcontract;

import app.mvp.MvpView;

/**
 * The screen that takes the verification code sent by e-mail, as its presenter
 * (com.sollevik.feature.lock.presenter.VerificationCodePresenter) drives it: on success it goes on
 * to the locked apps' list, on failure it shows the error's string resource.
 */
public interface VerificationCodeView extends MvpView {
    void navigateToAppListActivity();

    void showError(int messageResId);
}
