/*
 * Each of the three entry points returns when no view is attached, and otherwise builds a task
 * from this presenter, the view and its argument, then runs it on the shared
 * TaskExecutor.executor. Results reach the view through those tasks, not through this class.
 */
package com.sollevik.feature.lock.presenter;

import app.lifecycle2.TaskExecutor;
import lockcontract.SetSecurityPresenterApi;
import lockcontract.SetSecurityView;
import security.SecurityQuestionItem;
import app.mvp2.BasePresenter;
import app.security.SaveSecurityAnswerTask;
import app.security.SecurityTask;

public class SetSecurityPresenter extends BasePresenter<SetSecurityView> implements SetSecurityPresenterApi {
    @Override
    public void selectQuestion(int index) {
        SetSecurityView view = this.view;
        // With no view attached the call is silently dropped, and no task is started.
        if (view == null) {
            return;
        }
        SecurityTask task = new SecurityTask(this, index, 0, view);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void submitAnswer(String answer) {
        SetSecurityView view = this.view;
        if (view == null) {
            return;
        }
        com.vungle.ads.internal.ui.SafetyEmailSaveTask task = new com.vungle.ads.internal.ui.SafetyEmailSaveTask(this, answer, 1, view);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void saveSecurityAnswer(SecurityQuestionItem model) {
        SetSecurityView view = this.view;
        if (view == null) {
            return;
        }
        // The whole question item, both question and answer, is handed to the save task along with
        // the view.
        SaveSecurityAnswerTask task = new SaveSecurityAnswerTask(this, view, model);
        TaskExecutor.executor.execute(task);
    }
}
