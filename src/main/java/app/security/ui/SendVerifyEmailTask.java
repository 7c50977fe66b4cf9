/*
 * Sends a verification email in the background through EmailVerifier and reports progress and
 * outcome to an optional presenter callback. onPreRun lets the presenter's view show its text for
 * this task id. runInBackground records an IOException as networkError and a CodedException as
 * errorCode, and returns false for both. onPostRun then reads those fields: on success it shows a
 * toast with the address and hides the settings view, and on failure it passes the code and the
 * network flag to the view. The callback must be assigned before the task starts to take part in
 * either step.
 */
package app.security.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import com.belnorex.presenters.VerifyEmailPresenter;

import java.io.IOException;

import app.analytics.EventTracker;
import api.error.CodedException;
import app.lifecycle2.Logger2;
import app.task.AsyncTaskWrapper;
import app.vault.files.EmailVerifier;
import views.contract.SettingsView;

import one.browser.video.downloader.web.navigation.R;

public final class SendVerifyEmailTask extends AsyncTaskWrapper {
    public static final Logger2 LOG;

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    /**
     * May stay null; the email is still sent and the toast shown, but no view is updated.
     */
    public VerifyEmailPresenter.SendEmailCallback callback;
    /**
     * 0 means no coded error; only a CodedException sets it, just as only an IOException sets
     * networkError.
     */
    public int errorCode = 0;
    public final String email;
    public boolean networkError = false;

    static {
        String tag = Logger2.createTag("");
        LOG = new Logger2(tag);
    }

    public SendVerifyEmailTask(Context context, String str) {
        // The application context is kept so the task holds no activity while it runs.
        this.appContext = context.getApplicationContext();
        this.email = str;
    }

    @Override
    public final void onPostRun(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null result counts as failure, like false.
        if (bool != null && bool.booleanValue()) {
            String str = this.email;
            if (str != null && !str.isEmpty()) {
                // The resource string takes the address as a format argument and contains markup,
                // which Html.fromHtml renders in the toast.
                String string = this.appContext.getString(R.string.text_intro_verify_account, new Object[]{this.email});
                Context context = this.appContext;
                Toast.makeText(context, Html.fromHtml(string), Toast.LENGTH_LONG).show();
            }
        }
        if (this.callback != null) {
            if (bool == null || !bool.booleanValue()) {
                VerifyEmailPresenter.SendEmailCallback send_email_callback = this.callback;
                boolean z = this.networkError;
                int i = this.errorCode;
                SettingsView settingsView = send_email_callback.presenter.view;
                // Without a view, a failure is neither logged nor tracked.
                if (settingsView != null) {
                    settingsView.showSettingToggle(i, z);
                    // A network failure is only logged; a coded error is also sent as the
                    // "send_email_error" tracking event with its code.
                    if (z) {
                        VerifyEmailPresenter.LOG.debug("Send email, no network");
                        return;
                    }
                    VerifyEmailPresenter.LOG.debug("Send email, error. Error Code: " + i);
                    EventTracker eventTracker = EventTracker.getInstance();
                    com.applovin.impl.mediation.ads.h_2.b("common_key",
                            app.compat.Template.concat(i, "Error Code: "), eventTracker, "send_email_error");
                    return;
                }
                return;
            }
            VerifyEmailPresenter.SendEmailCallback send_email_callback = this.callback;
            SettingsView settingsView = send_email_callback.presenter.view;
            if (settingsView != null) {
                settingsView.hideSettings();
            }
        }
    }

    @Override
    public final void onPreRun() {
        VerifyEmailPresenter.SendEmailCallback send_email_callback = this.callback;
        if (send_email_callback != null) {
            SettingsView settingsView = send_email_callback.presenter.view;
            if (settingsView != null) {
                settingsView.showSettingText(taskId);
            }
        }
    }

    @Override
    public final Object runInBackground(Object[] objArr) {
        Logger2 logger2 = LOG;
        boolean z;
        try {
            // Only IOException and CodedException are caught; the flags they set are read later in
            // onPostRun.
            z = EmailVerifier.getInstance(this.appContext).sendVerifyEmail(this.email);
        } catch (IOException e) {
            logger2.error("SendVerifyCode network connect error", e);
            this.networkError = true;
            z = false;
        } catch (CodedException e2) {
            logger2.error(e2.getMessage(), e2);
            this.errorCode = e2.code;
            z = false;
        }
        return z;
    }
}
