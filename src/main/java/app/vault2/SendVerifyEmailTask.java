/*
 * Background task that asks EmailCaptchaClient to send a verification email and reports the
 * outcome to a VerifyEmailPresenter's view. onBeforeRun tells the view the task has started,
 * runInBackground sends the email and records why it failed, and onResult shows a toast on
 * success. onResult then hands success, or the kind of failure, to the view. A listener, when set,
 * must be a VerifyEmailPresenter$SendEmailListener, because each callback casts it.
 */
package app.vault2;

import app.compat.LinkOpener;

import app.callback.StringUtils;

import app.lifecycle.BaseAsyncTask;

import app.lifecycle2.Logger2;

import app.vault.EmailCaptchaClient;

import app.view2.SearchView;

import analytics.Analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import api.error.CodedException;

import com.belnorex.presenters.VerifyEmailPresenter;
import com.belnorex.presenters.VerifyEmailPresenter$SendEmailListener;

import java.io.IOException;

public final class SendVerifyEmailTask extends BaseAsyncTask {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final String email;
    public VerifyEmailCallback listener;
    /**
     * Written by runInBackground on failure and read by onResult: networkError is set for an
     * IOException, and errorCode takes the code of a CodedException.
     */
    public boolean networkError = false;
    public int errorCode = 0;

    public static interface VerifyEmailCallback {}

    public SendVerifyEmailTask(Context context, String str) {
        // The application context is kept, so the task holds no Activity while it runs.
        this.context = context.getApplicationContext();
        this.email = str;
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onBeforeRun() {
        VerifyEmailCallback verifyEmailCallback = this.listener;
        if (verifyEmailCallback != null) {
            SearchView searchView = ((VerifyEmailPresenter$SendEmailListener) verifyEmailCallback).this$0.view;
            if (searchView != null) {
                searchView.showSearchHint(this.taskId);
            }
        }
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final Object runInBackground(Object[] objArr) {
        Void[] params = (Void[]) objArr;
        Boolean bool = Boolean.FALSE;
        try {
            return Boolean.valueOf(EmailCaptchaClient.getInstance(this.context).sendVerifyEmail(this.email));
        } catch (IOException e) {
            LOG.error("SendVerifyCode network connect error", e);
            this.networkError = true;
            return bool;
        } catch (CodedException e2) {
            LOG.error(e2.getMessage(), e2);
            this.errorCode = e2.code;
            return bool;
        }
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        // The toast needs both a true result and a non-empty email, because the email goes into
        // the message, which Html.fromHtml parses; duration 1 is Toast.LENGTH_LONG.
        if (bool != null && bool.booleanValue() && this.email != null && !this.email.isEmpty()) {
            Object[] objArr = {this.email};
            Context context = this.context;
            Toast.makeText(context, Html.fromHtml(context.getString(2131957142, objArr)), 1).show();
        }
        VerifyEmailCallback verifyEmailCallback = this.listener;
        if (verifyEmailCallback != null) {
            if (bool != null && bool.booleanValue()) {
                SearchView searchView = ((VerifyEmailPresenter$SendEmailListener) verifyEmailCallback).this$0.view;
                if (searchView != null) {
                    searchView.hideSearch();
                    return;
                }
                return;
            }
            // Failure path: an IOException gives setSearchState(0, true) and only the no-network
            // log. A false result with no exception gives setSearchState(0, false), then the error
            // log and an analytics event for code 0.
            VerifyEmailPresenter$SendEmailListener sendEmailListener = (VerifyEmailPresenter$SendEmailListener) verifyEmailCallback;
            boolean z = this.networkError;
            int i = this.errorCode;
            SearchView searchView2 = sendEmailListener.this$0.view;
            if (searchView2 != null) {
                searchView2.setSearchState(i, z);
                if (z) {
                    VerifyEmailPresenter.LOG.info("Send email, no network");
                    return;
                }
                VerifyEmailPresenter.LOG.info("Send email, error. Error Code: " + i);
                Analytics companion = Analytics.getInstance();
                StringUtils.sendEvent("common_key", LinkOpener.withPrefix(i, "Error Code: "), companion, "send_email_error");
            }
        }
    }
}
