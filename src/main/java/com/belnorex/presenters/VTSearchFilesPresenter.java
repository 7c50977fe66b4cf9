/*
 * Handles a share request from the attached import view by running a FileSearchTask with this
 * presenter, the view and the query on the shared TaskExecutor executor.
 */
package com.belnorex.presenters;

import app.dispatch.FileSearchTask;

import app.lifecycle2.TaskExecutor;

import views.contract.ImportView;
import views.contract.ShareView;

public class VTSearchFilesPresenter extends BaseFileOptionsPresenter<ImportView>
    implements ShareView {
  public static final int INITIAL_INDEX = 0;

  @Override
  public void showShareLink(String query) {
    ImportView view = (ImportView) this.view;
    // A detached view, or one without a context, drops the request before any task is built.
    if (view == null || view.getContext() == null) {
      return;
    }

    FileSearchTask task = new FileSearchTask(this, view, query);
    TaskExecutor.executor.execute(task);
  }
}
