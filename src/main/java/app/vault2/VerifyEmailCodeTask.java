/*
 * Background task that checks an email verification code through EmailCaptchaClient and reports
 * the outcome to a VerifyEmailPresenter's view. onBeforeRun shows the started state with the task
 * id, and runInBackground runs the check and keeps any exception in error. onResult picks the view
 * call from the result and that exception. A listener, when set, must be a
 * VerifyEmailPresenter$VerifyCodeListener.
 */
package app.vault2;

import android.content.Context;

import com.belnorex.presenters.VerifyEmailPresenter$VerifyCodeListener;

import api.error.CodedException;

import app.lifecycle2.Logger2;

import app.vault.EmailCaptchaClient;

import app.view2.SearchView;

import app.lifecycle.BaseAsyncTask;

import java.io.IOException;

public final class VerifyEmailCodeTask extends BaseAsyncTask {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public final String code;
    public final Context context;
    public final String email;
    /**
     * Set only by runInBackground when the check throws; onResult reads it to tell a network
     * failure from a coded error.
     */
    public Exception error;
    public VerifyEmailCodeCallback listener;

    public static interface VerifyEmailCodeCallback {}

    public VerifyEmailCodeTask(Context context, String str, String str2) {
        // The application context is kept, so the task holds no Activity while it runs.
        this.context = context.getApplicationContext();
        this.email = str;
        this.code = str2;
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onBeforeRun() {
        VerifyEmailCodeCallback verifyEmailCodeCallback = this.listener;
        if (verifyEmailCodeCallback != null) {
            SearchView searchView = ((VerifyEmailPresenter$VerifyCodeListener) verifyEmailCodeCallback).this$0.view;
            if (searchView != null) {
                searchView.showSearchResult(this.taskId);
            }
        }
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final Object runInBackground(Object[] objArr) {
        Void[] params = (Void[]) objArr;
        Boolean bool = Boolean.FALSE;
        EmailCaptchaClient instance = EmailCaptchaClient.getInstance(this.context);
        try {
            // The client's result is returned unchanged, and onResult unboxes it as a Boolean.
            return instance.verifyEmailCode(this.email, this.code);
        } catch (CodedException e) {
            LOG.error(null, e);
            this.error = e;
            return bool;
        } catch (IOException e2) {
            LOG.error("Network Connect error", e2);
            this.error = e2;
            return bool;
        }
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onResult(Object obj) {
        Exception exc;
        // A true result clears the view's results; with no listener or no view, the result is
        // dropped.
        if (((Boolean) obj).booleanValue()) {
            VerifyEmailCodeCallback verifyEmailCodeCallback = this.listener;
            if (verifyEmailCodeCallback != null) {
                SearchView searchView = ((VerifyEmailPresenter$VerifyCodeListener) verifyEmailCodeCallback).this$0.view;
                if (searchView != null) {
                    searchView.clearResults();
                    return;
                }
                return;
            }
            return;
        }
        VerifyEmailCodeCallback verifyEmailCodeCallback2 = this.listener;
        if (verifyEmailCodeCallback2 == null) {
            return;
        }
        // An IOException shows its own message with false, while a CodedException, or a false
        // result with no exception, shows no message with true. For example, an IOException with
        // message "timeout" gives showSearch("timeout", false).
        if ((exc = this.error) != null) {
            if (!(exc instanceof CodedException)) {
                String message = exc.getMessage();
                SearchView searchView2 = ((VerifyEmailPresenter$VerifyCodeListener) verifyEmailCodeCallback2).this$0.view;
                if (searchView2 != null) {
                    searchView2.showSearch(message, false);
                    return;
                }
                return;
            }
            SearchView searchView3 = ((VerifyEmailPresenter$VerifyCodeListener) verifyEmailCodeCallback2).this$0.view;
            if (searchView3 != null) {
                searchView3.showSearch(null, true);
                return;
            }
            return;
        }
        SearchView searchView4 = ((VerifyEmailPresenter$VerifyCodeListener) verifyEmailCodeCallback2).this$0.view;
        if (searchView4 != null) {
            searchView4.showSearch(null, true);
        }
    }
}
