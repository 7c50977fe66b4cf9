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

import one.browser.video.downloader.web.navigation.R;

/**
 * Verifies a code or resets it with a confirmation in background tasks, and reports errors by
 * string resource.
 */
public class VerificationCodePresenter extends BasePresenter<VerificationCodeView> implements VerificationCodePresenterApi {

    public static final Logger2 logger = Logger2.forClass(VerificationCodePresenter.class);
    public VerifyTask mVerifyTask;
    public ResetTask mResetTask;

    @Override
    public void verifyCode(@NonNull String code) {
        VerificationCodeView view = this.view;
        if (view == null) {
            return;
        }

        // A new verify replaces the field without cancelling the earlier task. Only the latest
        // task is cancelled on destroy.
        mVerifyTask = new VerifyTask(view.getContext(), code);
        mVerifyTask.callback = verifyCallback;
        TaskUtils.executeParallel(mVerifyTask, new Void[0]);
    }

    public final VerifyTask.VerifyCallback verifyCallback = new VerifyTask.VerifyCallback() {
        @Override
        public void onVerifySuccess() {
            // The view is read when the result arrives, not when the task started. If it has
            // detached since, the result is dropped.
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
        // The application context keeps the task from holding on to the activity.
        task.context = context.getApplicationContext();
        task.code = code;
        task.confirmation = confirmation;
        mResetTask = task;
        // The callback must be set before execution, or an early result has nowhere to go.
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

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        if (mVerifyTask != null) {
            // The callback is detached before cancelling, so no result reaches the view after
            // destroy.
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
