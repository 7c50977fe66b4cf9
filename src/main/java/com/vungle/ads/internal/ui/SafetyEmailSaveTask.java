package com.vungle.ads.internal.ui;

import android.content.Context;

import com.sollevik.feature.lock.presenter.SetSecurityPresenter;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import lockcontract.SetSecurityView;

/**
 * Holder of the program's own code, built as {@code new SafetyEmailSaveTask(target, text, n, argument)} and run on
 * the shared executor: it switches on n.
 * Case 1: SetSecurityPresenter.submitAnswer, with the view captured at the call: the safety e-mail
 * is saved and the security question cleared (as SaveSecurityAnswerTask saves a question and
 * clears the e-mail), then on the main thread the setup ends, unless the presenter has no view any
 * more.
 */
public final class SafetyEmailSaveTask implements Runnable {
    public final Object target;
    public final Object text;
    public final int kind;
    public final Object argument;

    public SafetyEmailSaveTask(Object target, Object text, int kind, Object argument) {
        this.target = target;
        this.text = text;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                final SetSecurityPresenter presenter = (SetSecurityPresenter) this.target;
                Context context = ((SetSecurityView) this.argument).getContext();
                PreferencesHelper prefs = BrowserPrefs.prefs;
                prefs.putString(context, "SafetyEmail", (String) this.text);
                prefs.putString(context, "security_question_info", "");
                MainThreadHandler.post(() -> {
                    SetSecurityView view = presenter.view;
                    if (view != null) {
                        view.finishWithResult();
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
