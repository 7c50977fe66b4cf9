/*
 * Checks an email and code pair with EmailVerifier on a background thread and reports the outcome
 * to the settings view of the callback's presenter. runInBackground returns the verifier's answer,
 * or FALSE after storing the caught exception. onPostRun then picks the view call from that result
 * and exception. The callback must be set before the task runs, or the view hears nothing.
 */
package app.security.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import com.belnorex.presenters.VerifyEmailPresenter;

import java.io.IOException;

import api.error.CodedException;
import app.lifecycle2.Logger2;
import app.task.AsyncTaskWrapper;
import app.vault.files.EmailVerifier;
import views.contract.SettingsView;

/**
 * Checks the code sent to the recovery email with the server, for VerifyEmailPresenter. A wrong
 * code or a server error shows the generic failure; a network error shows its own message.
 */
public final class VerifyAccountTask extends AsyncTaskWrapper {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public final String email;
    public final String code;
    public VerifyEmailPresenter.VerifyCallback callback;
    public Exception exception;

    public VerifyAccountTask(Context context, String email, String code) {
        this.appContext = context.getApplicationContext();
        this.email = email;
        this.code = code;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        try {
            return EmailVerifier.getInstance(appContext).verifyCode(email, code);
        } catch (CodedException e) {
            LOG.error(null, e);
            exception = e;
        } catch (IOException e) {
            LOG.error("Network Connect error", e);
            exception = e;
        }
        // This line is reached only after a caught exception, so a FALSE from here always comes
        // with exception set.
        return Boolean.FALSE;
    }

    @Override
    public final void onPreRun() {
        if (callback != null) {
            SettingsView view = callback.presenter.view;
            if (view != null) {
                view.showSettingMessage(taskId);
            }
        }
    }

    @Override
    public final void onPostRun(Object result) {
        if (callback == null) {
            return;
        }
        SettingsView view = callback.presenter.view;
        if (view == null) {
            return;
        }
        // Boolean.TRUE.equals also treats a null result as a failure.
        if (Boolean.TRUE.equals(result)) {
            view.showSettingsLoading();
        } else if (exception == null || exception instanceof CodedException) {
            view.showSettingValue(null, true);
        } else {
            view.showSettingValue(exception.getMessage(), false);
        }
    }
}
