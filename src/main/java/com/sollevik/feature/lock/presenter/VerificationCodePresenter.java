/*
 * Each entry point returns when no view is attached; otherwise it starts one background task
 * through TaskUtils.executeParallel and stores it in its field. A new call replaces that field, so
 * onDestroy can only reach the most recent task of each kind. The verify and reset callbacks are
 * field objects that re-read the presenter's view on every result, so a result that arrives after
 * the view has detached is skipped.
 */
package com.sollevik.feature.lock.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import lockcontract.VerificationCodePresenterApi;
import lockcontract.VerificationCodeView;
import locktask.ResetTask;
import locktask.VerifyTask;
import app.mvp2.BasePresenter;
import app.util.TaskUtils;
import lock.task.CheckCodeTask;
import lock.task.SendCodeTask;
import weather.view.SearchView;
import app.mvp.MvpView;

import one.browser.video.downloader.web.navigation.R;

/**
 * Verifies a code or resets it with a confirmation in background tasks, and reports errors by
 * string resource. For the lock's VerifyEmailActivity (SearchView) it also sends a code to the
 * recovery email and checks the code typed back, reporting to that screen's SettingsView.
 */
public class VerificationCodePresenter extends BasePresenter<VerificationCodeView> implements VerificationCodePresenterApi, SearchView {

    public static final Logger2 logger = Logger2.forClass(VerificationCodePresenter.class);
    /** The same logger, under the name the send and check tasks use. */
    public static final Logger2 LOG = logger;
    /**
     * These are set by sendVerificationCode and the two-argument verifyCode, and cleared in
     * onDestroy.
     */
    public SendCodeTask mSendCodeTask;
    public CheckCodeTask mCheckCodeTask;

    @Override
    public void sendVerificationCode(@NonNull String email) {
        // Read as a plain MvpView: this screen is not a VerificationCodeView.
        MvpView screen = this.view;
        if (screen == null) {
            return;
        }
        // The listener is attached before the task is started, so no result can arrive without
        // one.
        mSendCodeTask = new SendCodeTask(screen.getContext(), email);
        mSendCodeTask.listener = new SendCallback(this);
        TaskUtils.executeParallel(mSendCodeTask, new Object[0]);
    }

    @Override
    public void verifyCode(@NonNull String email, @NonNull String code) {
        MvpView screen = this.view;
        if (screen == null) {
            return;
        }
        CheckCodeTask task = new CheckCodeTask();
        // The application context outlives the screen, so the running task does not hold the
        // activity.
        task.context = screen.getContext().getApplicationContext();
        task.email = email;
        task.code = code;
        task.listener = new VerifyCallback(this);
        mCheckCodeTask = task;
        TaskUtils.executeParallel(mCheckCodeTask, new Object[0]);
    }

    /**
     * Given to SendCodeTask, which reports to this presenter's view. The presenter is held as a
     * plain BasePresenter, so its view is read as the screen's own type.
     */
    public static final class SendCallback implements SendCodeTask.SendCodeListener {
        /**
         * Holds the presenter, through which the task's result reaches the current view.
         */
        public final BasePresenter<?> this$0;

        public SendCallback(BasePresenter<?> presenter) {
            this.this$0 = presenter;
        }
    }

    /**
     * Given to CheckCodeTask, which reports to this presenter's view.
     */
    public static final class VerifyCallback implements CheckCodeTask.CheckCodeListener {
        public final BasePresenter<?> this$0;

        public VerifyCallback(BasePresenter<?> presenter) {
            this.this$0 = presenter;
        }
    }

    public VerifyTask mVerifyTask;
    public ResetTask mResetTask;

    @Override
    public void verifyCode(@NonNull String code) {
        VerificationCodeView view = this.view;
        if (view == null) {
            return;
        }

        // Unlike the check and reset tasks, this task receives the view's own context, not the
        // application context.
        mVerifyTask = new VerifyTask(view.getContext(), code);
        mVerifyTask.callback = verifyCallback;
        TaskUtils.executeParallel(mVerifyTask, new Void[0]);
    }

    public final VerifyTask.VerifyCallback verifyCallback = new VerifyTask.VerifyCallback() {
        @Override
        public void onVerifySuccess() {
            // The view is read again here rather than captured, so a view that detached while the
            // task ran is skipped.
            VerificationCodeView appListView = view;
            if (appListView == null) {
                return;
            }
            appListView.navigateToAppListActivity();
        }

        @Override
        public void onVerifyFail() {
            if (view == null) {
                return;
            }

            // The error is passed as a string resource id for the view to resolve.
            view.showError(R.string.invalid_code);
        }
    };

    @Override
    public void resetCode(@NonNull String code, @NonNull String confirmation) {
        VerificationCodeView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        ResetTask task = new ResetTask();
        // The task reads code and confirmation from its fields; both are set before the callback
        // is attached and the task is started.
        task.context = context.getApplicationContext();
        task.code = code;
        task.confirmation = confirmation;
        mResetTask = task;
        mResetTask.callback = resetCallback;
        TaskUtils.executeParallel(mResetTask, new Void[0]);
    }

    public final ResetTask.ResetCallback resetCallback = new ResetTask.ResetCallback() {
        @Override
        public void onVerifySuccess() {
            VerificationCodeView appListView = view;
            if (appListView == null) {
                return;
            }
            appListView.navigateToAppListActivity();
        }

        @Override
        public void onVerificationCodeTooShort() {
            if (view == null) {
                return;
            }

            view.showError(R.string.verify_code_too_short);
        }

        @Override
        public void onVerificationCodeIsNotTheSame() {
            if (view == null) {
                return;
            }

            view.showError(R.string.verify_code_not_the_same);
        }
    };

    /**
     * Nothing is refreshed when the screen resumes.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        if (mSendCodeTask != null) {
            // The listener is detached before cancel, so anything the task reports while stopping
            // finds no listener.
            mSendCodeTask.listener = null;
            mSendCodeTask.cancel(true);
            mSendCodeTask = null;
        }
        if (mCheckCodeTask != null) {
            mCheckCodeTask.listener = null;
            mCheckCodeTask.cancel(true);
            mCheckCodeTask = null;
        }
        if (mVerifyTask != null) {
            mVerifyTask.callback = null;
            mVerifyTask.cancel(true);
            mVerifyTask = null;
        }
        if (mResetTask != null) {
            mResetTask.callback = null;
            mResetTask.cancel(true);
            mResetTask = null;
        }
    }
}
