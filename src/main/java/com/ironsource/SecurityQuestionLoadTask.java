package com.ironsource;

import android.content.Context;

import com.sollevik.feature.lock.presenter.VerifySecurityQuestionPresenter;
import com.sollevik.feature.lock.ui.view.SecurityQuestionView;

import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;
import lockcontract.VerifySecurityQuestionView;
import security.SecurityQuestionItem;

/**
 * Holder of the program's own code, built as {@code new SecurityQuestionLoadTask(n, target, argument)} and run on the
 * shared executor: it switches on n.
 * Case 3: VerifySecurityQuestionPresenter.loadQuestion, with the view captured at the call: the
 * saved security question ("security_question_info", code and answer) is read, its text is the
 * one of its code, and on the main thread it becomes the presenter's saved answer and is shown,
 * unless the presenter has no view any more.
 */
public final class SecurityQuestionLoadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SecurityQuestionLoadTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                final VerifySecurityQuestionPresenter presenter = (VerifySecurityQuestionPresenter) this.target;
                Context context = ((VerifySecurityQuestionView) this.argument).getContext();
                final SecurityQuestionItem question = new SecurityQuestionItem();
                question.parseJson(BrowserPrefs.prefs.getString(context, "security_question_info", ""));
                question.question = SecurityQuestionView.getQuestionText(question.code, context);
                MainThreadHandler.post(() -> {
                    VerifySecurityQuestionView view = presenter.view;
                    if (view != null) {
                        presenter.savedAnswer = question;
                        view.showSecurityQuestion(question);
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
