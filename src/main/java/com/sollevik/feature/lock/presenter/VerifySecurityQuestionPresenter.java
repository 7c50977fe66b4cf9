/*
 * Checks a typed security answer against savedAnswer and tells the view whether it is correct or
 * wrong, and loads the question by running SecurityQuestionLoadTask on the shared executor.
 * verifyAnswer does nothing until savedAnswer has been set.
 */
package com.sollevik.feature.lock.presenter;

import com.ironsource.SecurityQuestionLoadTask;

import app.lifecycle2.TaskExecutor;
import lockcontract.VerifySecurityQuestionPresenterApi;
import lockcontract.VerifySecurityQuestionView;
import security.SecurityQuestionItem;
import app.mvp2.BasePresenter;

public class VerifySecurityQuestionPresenter extends BasePresenter<VerifySecurityQuestionView> implements VerifySecurityQuestionPresenterApi {

    public SecurityQuestionItem savedAnswer;

    @Override
    public void verifyAnswer(SecurityQuestionItem model) {
        // With no saved answer or no input, neither onAnswerCorrect nor onAnswerWrong is called.
        if (savedAnswer == null || model == null) {
            return;
        }
        VerifySecurityQuestionView securityQuestionView = view;
        if (securityQuestionView == null) {
            return;
        }
        // The comparison is exact and case-sensitive, so "Blue" against a saved "blue" gives
        // onAnswerWrong.
        boolean verify = model.answer.equals(savedAnswer.answer);
        if (verify) {
            securityQuestionView.onAnswerCorrect();
        } else {
            securityQuestionView.onAnswerWrong();
        }
    }


    @Override
    public void loadQuestion() {
        VerifySecurityQuestionView verifySecurityQuestionView = view;
        if (verifySecurityQuestionView == null) {
            return;
        }
        SecurityQuestionLoadTask task = new SecurityQuestionLoadTask(3, this, verifySecurityQuestionView);
        TaskExecutor.executor.execute(task);
    }

}
