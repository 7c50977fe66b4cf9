package weather.view;

import androidx.annotation.NonNull;

import app.mvp2.Presenter;

/**
 * The presenter of the lock's email verification screen (VerifyEmailActivity): it sends a code to
 * the recovery email and checks the code typed back. Both strings must be non-null.
 */
public interface SearchView extends Presenter {
    void verifyCode(@NonNull String email, @NonNull String code);
    void sendVerificationCode(@NonNull final String email);
}
