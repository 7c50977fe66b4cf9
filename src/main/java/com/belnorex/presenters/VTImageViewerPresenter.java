/*
 * Presenter for the image viewer. It adds a rename task to the base file actions and routes two
 * RenameView callbacks into base methods as one-element lists.
 */
package com.belnorex.presenters;

import java.util.Collections;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import views.contract.DeleteView;
import views.contract.RenameView;

import app.dispatch.RenameVideoTask;

public class VTImageViewerPresenter extends BaseFileOptionsPresenter<DeleteView>
        implements RenameView {
    public static final Logger2 LOG = new Logger2("VTImageViewerPresenter");

    @Override
    public void showRenameResult(String result, String currentPath) {
        DeleteView view = (DeleteView) attachedView;
        if (null == view || view.getContext() == null) {
            return;
        }
        RenameVideoTask task = new RenameVideoTask(this, view, result, currentPath);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showRenamed(String name) {
        // The name becomes a single-entry list for showFolders, which starts a DeleteFilesTask
        // with it.
        showFolders(Collections.singletonList(name));
    }

    @Override
    public void showRenameError(String error) {
        // The value becomes a single-entry list for showFiles, which starts a MoveVideosTask with
        // it.
        showFiles(Collections.singletonList(error));
    }
}
