/*
 * Background task that asks EmailVerifyClient to send a verification code to an address, then
 * reports to the SettingsView behind its listener. runInBackground records a failure in
 * hasNoNetwork or errorCode instead of throwing. onResult shows a toast on success and passes
 * those failure details to the view otherwise. The listener must be a SendCallback, since the
 * callbacks cast it to reach the presenter's view.
 */
package lock.task;

import analytics.Analytics;

import app.callback.StringUtils;


import app.lifecycle.BaseAsyncTask;

import app.lock.EmailVerifyClient;

import app.lifecycle2.Logger2;

import weather.view.SettingsView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import api.error.CodedException;

import com.sollevik.feature.lock.presenter.VerificationCodePresenter;
import com.sollevik.feature.lock.presenter.VerificationCodePresenter.SendCallback;

import java.io.IOException;

import one.browser.video.downloader.web.navigation.R;

/**
 * 任务：发送验证码的任务
 */
public final class SendCodeTask extends BaseAsyncTask {

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    public final String email;
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public boolean hasNoNetwork = false;
    /**
     * The code from a CodedException. It stays 0 after a network failure, which is flagged by
     * hasNoNetwork instead.
     */
    public int errorCode = 0;

    public SendCodeListener listener;

    public SendCodeTask(Context context, String email) {
        // Only the application context is kept, so the task holds no screen's context while it
        // runs; the toast in onResult uses it.
        this.context = context.getApplicationContext();
        this.email = email;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        try {
            EmailVerifyClient.getInstance(context).sendVerifyCodeEmail(email);
            return true;
        } catch (IOException e) {
            LOG.logError("SendVerifyCode network connect error", e);
            hasNoNetwork = true;
        } catch (CodedException e) {
            LOG.logError(e.getMessage(), e);
            errorCode = e.code;
        }
        return false;
    }

    @Override
    public final void onBeforeRun() {
        if (listener != null) {
            SettingsView view = (SettingsView) ((SendCallback) listener).this$0.view;
            if (view != null) {
                view.showTitle(taskId);
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        Boolean resultBool = (Boolean) result;
        // The toast needs success and a non-empty address. The address is formatted into the
        // message, which is parsed as HTML, and the toast appears even when there is no listener.
        if (resultBool != null && resultBool && email != null && !email.isEmpty()) {
            Object[] placeholder = {email};
            Toast.makeText(context, Html.fromHtml(context.getString(R.string.code_sent_to, placeholder)), Toast.LENGTH_LONG).show();
        }
        if (listener != null) {
            if (resultBool != null && resultBool) {
                SettingsView view = (SettingsView) ((SendCallback) listener).this$0.view;
                if (view != null) {
                    view.onClose();
                }
            } else {
                SendCodeListener listener = this.listener;
                int errorCode = this.errorCode;
                boolean hasNoNetwork = this.hasNoNetwork;
                SettingsView view = (SettingsView) ((SendCallback) listener).this$0.view;
                if (view != null) {
                    view.setOption(errorCode, hasNoNetwork);
                    // Only non-network failures go to analytics, as a send_email_error event
                    // carrying the error code. For example, a CodedException with code 5 calls
                    // setOption(5, false) and logs "Error Code: 5".
                    if (hasNoNetwork) {
                        VerificationCodePresenter.LOG.log("Send email, no network");
                    } else {
                        VerificationCodePresenter.LOG.log("Send email, error. Error Code: " + errorCode);
                        Analytics analytics = Analytics.getInstance();
                        StringUtils.logEvent("common_key", StringUtils.join(errorCode, "Error Code: "), analytics, "send_email_error");
                    }
                }
            }
        }
    }

    public interface SendCodeListener {}
}
