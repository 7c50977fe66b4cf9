/*
 * Background task that checks an emailed code through EmailVerifyClient and reports to the
 * SettingsView of the presenter behind its listener. context, email, code and listener are plain
 * fields, so they must be set before the task runs. The listener must be a VerifyCallback, since
 * each callback casts it to reach that presenter's view. Failures are caught in the background
 * step and kept in exception, so onResult can tell them apart.
 */
package lock.task;

import app.lifecycle.BaseAsyncTask;

import app.lock.EmailVerifyClient;

import app.lifecycle2.Logger2;

import weather.view.SettingsView;

import api.error.CodedException;

import android.content.Context;

import com.sollevik.feature.lock.presenter.VerificationCodePresenter.VerifyCallback;

import java.io.IOException;

public final class CheckCodeTask extends BaseAsyncTask {

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public Context context;
    public CheckCodeListener listener;
    /**
     * Set only by a caught CodedException or IOException; null after a false result means the
     * check itself answered false.
     */
    public Exception exception;
    public String email;
    public String code;

    @Override
    public final Object runInBackground(Object[] params) {
        try {
            return EmailVerifyClient.getInstance(context).verifyCode(email, code);
        } catch (CodedException e) {
            LOG.logError(null, e);
            exception = e;
        } catch (IOException e) {
            LOG.logError("Network Connect error", e);
            exception = e;
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onBeforeRun() {
        if (listener != null) {
            SettingsView view = (SettingsView) ((VerifyCallback) listener).this$0.view;
            if (view != null) {
                view.showDetail(taskId);
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        // A true result opens the view. A plain false and a CodedException both call setFlag(null,
        // true), while a network failure passes the exception message with false. Nothing is shown
        // when the listener or the view is null.
        boolean isSuccess = (Boolean) result;
        if (isSuccess) {
            if (listener != null) {
                SettingsView view = (SettingsView) ((VerifyCallback) listener).this$0.view;
                if (view != null) {
                    view.onOpen();
                }
            }
        } else {
            if (listener != null) {
                if (exception == null) {
                    SettingsView view = (SettingsView) ((VerifyCallback) listener).this$0.view;
                    if (view != null) {
                        view.setFlag(null, true);
                    }
                } else if (exception instanceof CodedException) {
                    SettingsView view = (SettingsView) ((VerifyCallback) listener).this$0.view;
                    if (view != null) {
                        view.setFlag(null, true);
                    }
                } else {
                    String errorMsg = exception.getMessage();
                    SettingsView view = (SettingsView) ((VerifyCallback) listener).this$0.view;
                    if (view != null) {
                        view.setFlag(errorMsg, false);
                    }
                }
            }
        }
    }

    public interface CheckCodeListener {}
}
