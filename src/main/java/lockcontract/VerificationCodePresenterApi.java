package lockcontract;

import androidx.annotation.NonNull;

import app.mvp2.Presenter;

/**
 * The presenter of the verification code screen: it checks a code, or resets it with its
 * confirmation.
 */
public interface VerificationCodePresenterApi extends Presenter {
    void verifyCode(@NonNull String code);

    void resetCode(@NonNull String code, @NonNull String confirmation);
}
