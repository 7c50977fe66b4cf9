/*
 * Starts account e-mail tasks for the attached settings view and tears them down on destroy.
 * showAccountName builds a SendVerifyEmailTask for the account. showAccountInfo builds a
 * VerifyAccountTask for the account and the code. Each task is stored in a field, given a callback
 * that holds this presenter, and run through TaskUtils.executeParallel. onDestroy clears each
 * task's callback before cancelling it, then drops the reference.
 */
package com.belnorex.presenters;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;

import app.mvp2.BasePresenter;

import app.security.ui.SendVerifyEmailTask;
import app.security.ui.VerifyAccountTask;

import app.util.TaskUtils;

import views.contract.AccountView;
import views.contract.SettingsView;

public class VerifyEmailPresenter extends BasePresenter<SettingsView> implements AccountView {
  public static final Logger2 LOG = Logger2.getLogger(VerifyEmailPresenter.class);
  /**
   * Created once per presenter and reused for every send task that this presenter starts.
   */
  public final SendEmailCallback sendEmailCallback = new SendEmailCallback(this);


  public final VerifyCallback verifyCallback = new VerifyCallback(this);

  /**
   * Given to SendVerifyEmailTask, which reports to the view of this presenter.
   */
  public static final class SendEmailCallback {
    public final VerifyEmailPresenter presenter;

    public SendEmailCallback(VerifyEmailPresenter presenter) {
      this.presenter = presenter;
    }
  }

  /**
   * Given to VerifyAccountTask, which reports to the view of this presenter.
   */
  public static final class VerifyCallback {
    public final VerifyEmailPresenter presenter;

    public VerifyCallback(VerifyEmailPresenter presenter) {
      this.presenter = presenter;
    }
  }

  @Override
  public void onPause() {

  }


  /**
   * Only the latest task of each kind is kept. Starting another one overwrites the field without
   * touching the earlier task.
   */
  public SendVerifyEmailTask sendEmailTask;
  public VerifyAccountTask verifyTask;

  @Override
  public void onDestroy() {
    if (sendEmailTask != null) {
      // The callback is cleared before cancel(true), so the task no longer refers back to this
      // presenter.
      sendEmailTask.callback = null;
      sendEmailTask.cancel(true);
      sendEmailTask = null;
    }

    if (verifyTask != null) {
      verifyTask.callback = null;
      verifyTask.cancel(true);
      verifyTask = null;
    }
  }

  @Override
  public void showAccountName(@NonNull String accountName) {
    SettingsView view = this.view;
    // The task needs the view's context, so nothing starts while no view is attached.
    if (view == null) {
      return;
    }

    sendEmailTask = new SendVerifyEmailTask(view.getContext(), accountName);
    sendEmailTask.callback = sendEmailCallback;
    TaskUtils.executeParallel(sendEmailTask, new Void[0]);
  }

  @Override
  public void showAccountInfo(@NonNull String accountName, @NonNull String code) {
    SettingsView view = this.view;
    if (view == null) {
      return;
    }

    verifyTask = new VerifyAccountTask(view.getContext(), accountName, code);
    verifyTask.callback = verifyCallback;
    TaskUtils.executeParallel(verifyTask, new Void[0]);
  }
}
