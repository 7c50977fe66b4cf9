package com.ironsource;

import com.sollevik.feature.lock.presenter.SetSecurityPresenter;

import lockcontract.SetSecurityView;

/**
 * Holder of the program's own code, built as {@code new SecuritySetupDoneRunnable(target, n)} and posted to the main
 * thread: it switches on n.
 * Case 2: app.security.SaveSecurityAnswerTask saved the security question and answer; the setup
 * ends, unless the presenter has no view any more.
 */
public final class SecuritySetupDoneRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SecuritySetupDoneRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                SetSecurityView view = ((SetSecurityPresenter) this.target).view;
                if (view != null) {
                    view.finishWithResult();
                }
                return;
            }
            default:
                return;
        }
    }
}
