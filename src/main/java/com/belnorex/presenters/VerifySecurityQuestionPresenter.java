/*
 * Checks a security-question answer for the attached scan view. showUnlocked queues a
 * VerifyQuestionTask on the shared executor. showLockedItem compares the given question's answer
 * with savedQuestion and reports the outcome to the view.
 */
package com.belnorex.presenters;

import app.security.model.SecurityQuestion;

import app.dispatch.VerifyQuestionTask;

import app.lifecycle2.TaskExecutor;

import app.mvp2.BasePresenter;

import views.contract.LockView2;
import views.contract.ScanView;

public class VerifySecurityQuestionPresenter extends BasePresenter<ScanView> implements LockView2 {
  public SecurityQuestion savedQuestion;

  @Override
  public void showUnlocked() {
    ScanView view = this.view;
    if (view == null) {
      return;
    }
    VerifyQuestionTask r = new VerifyQuestionTask(0, this, view);
    TaskExecutor.executor.execute(r);
  }

  @Override
  public void showLockedItem(SecurityQuestion savedQuestion) {
    // Nothing happens until savedQuestion has been set, and nothing happens when no question is
    // passed.
    if (null == this.savedQuestion || null == savedQuestion) {
      return;
    }
    String answer = savedQuestion.answer;
    String expected = this.savedQuestion.answer;
    ScanView view = this.view;
    if (view == null) {
      return;
    }
    // The match is exact and case-sensitive. For example, an answer of "Blue" checked against a
    // saved "blue" goes to showScanDone.
    if (answer.equals(expected)) {
      view.showScanStart();
    } else {
      view.showScanDone();
    }
  }
}
