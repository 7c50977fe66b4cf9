/*
 * Presenter that, when a ThumbnailView with a context is attached, starts one background task per
 * call. showNoResults runs a FolderListTask with 0 as its first argument, and showResults runs a
 * MoveFilesToFolderTask with the query and the items. Both tasks receive this presenter and the
 * view as captured at call time.
 */
package com.belnorex.presenters;

import java.util.List;

import app.lifecycle2.TaskExecutor;

import views.contract.SearchView;
import views.contract.ThumbnailView;

import app.mvp2.BasePresenter;

import app.dispatch.FolderListTask;
import app.dispatch.MoveFilesToFolderTask;

public class SelectFoldersPresenter extends BasePresenter<ThumbnailView> implements SearchView {

    @Override
    public void showNoResults() {
        ThumbnailView view = attachedView;
        if (null == view || view.getContext() == null) {
            return;
        }
        FolderListTask task = new FolderListTask(
                0, this, view);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showResults(String query, List items) {
        ThumbnailView view = attachedView;
        if (null == view || view.getContext() == null) {
            return;
        }

        MoveFilesToFolderTask task = new MoveFilesToFolderTask(this, view, query, items);
        TaskExecutor.executor.execute(task);
    }
}
