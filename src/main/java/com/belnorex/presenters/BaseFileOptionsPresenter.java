/*
 * Base presenter for file actions on a FileBrowserView. Each show method first checks that a view
 * with a context is attached, then starts a background task given the selected paths or names.
 * Delete tasks report through the shared menuListener, which passes progress, completion and start
 * to whatever view is attached when each callback fires. Move tasks report through dialogCallback.
 * onTakeView installs a WrappedCallback around each newly attached view on the controller from
 * VaultFilesController.getInstance, so that controller's listener follows the most recently
 * attached view.
 */
package com.belnorex.presenters;

import android.text.TextUtils;

import com.belnorex.models.VTFile;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import views.contract.FileBrowserView;
import views.contract.FileListView;

import app.vault.files.DeleteFilesTask;
import app.vault.files.MoveVideosTask;
import app.vault.files.VaultFilesController;

import app.util.TaskUtils;

import app.mvp2.BasePresenter;

import app.mvp.MvpView;

import app.dispatch.CreateFolderTask2;
import app.dispatch.FileOptionsTask;
import app.dispatch.MultiActionTask;
import app.dispatch.RenameFileOptionsTask;
import app.dispatch.WrappedCallback;

public class BaseFileOptionsPresenter<V extends FileBrowserView> extends BasePresenter implements
        FileListView {
    public static final Logger2 LOG = new Logger2("BaseLocalBottomMenuPresenter");
    /**
     * Obtained once per presenter. onTakeView replaces its listener each time a view is attached.
     */
    public final VaultFilesController bottomMenuHelper = VaultFilesController.getInstance();
    /**
     * One listener is shared by every delete task started here. It reads attachedView at callback
     * time, so a task started under one view reports to the view attached later, or drops the
     * callback if no view with a context is attached.
     */
    public final DeleteFilesTask.FileDeleteListener menuListener = new DeleteFilesTask.FileDeleteListener() {
        @Override
        public void onProgress(int progress, int total) {
            FileBrowserView mvpView = (FileBrowserView) attachedView;
            if (null == mvpView || mvpView.getContext() == null) {
                return;
            }
            mvpView.updateRange(progress, total);
        }

        @Override
        public void onFinished(int videoCount) {
            FileBrowserView mvpView = (FileBrowserView) attachedView;
            if (null == mvpView || mvpView.getContext() == null) {
                return;
            }
            mvpView.showProgress(videoCount);
        }

        @Override
        public void onStart(int cnt) {
            FileBrowserView mvpView = (FileBrowserView) attachedView;
            if (null == mvpView || mvpView.getContext() == null) {
                return;
            }
            // A starting delete calls the view's hideProgress, and a finished delete calls
            // showProgress with the count the task reports.
            mvpView.hideProgress();
        }
    };
    /**
     * Passed to move tasks so they can reach this presenter through its owner field.
     */
    public final TaskCallback dialogCallback = new TaskCallback(this);

    /**
     * Hands a background task's results back to the owning presenter's view.
     */
    public static final class TaskCallback {
        public final BaseFileOptionsPresenter owner;

        public TaskCallback(BaseFileOptionsPresenter owner) {
            this.owner = owner;
        }
    }

    @Override
    public void onDropView() {
    }

    @Override
    public void showFolders(List<String> selectedFolders) {
        final FileBrowserView mvpView = (FileBrowserView) attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }
        // The selected folder strings go to DeleteFilesTask as its list of paths, and its
        // callbacks arrive through menuListener.
        DeleteFilesTask task = new DeleteFilesTask(mvpView.getContext(), selectedFolders);
        task.listener = menuListener;
        TaskUtils.executeParallel(task, new Void[0]);
    }

    @Override
    public void showFiles(List<String> selectedVideos) {
        final FileBrowserView mvpView = (FileBrowserView) attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }

        MoveVideosTask task = new MoveVideosTask(mvpView.getContext(), selectedVideos);
        task.presenter = dialogCallback;
        TaskUtils.executeParallel(task, new Void[0]);
    }

    @Override
    public void showFilesInFolder(String folderName, List<String> selectedVideos) {
        final FileBrowserView mvpView = (FileBrowserView) attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }
        CreateFolderTask2 task = new CreateFolderTask2(this, mvpView, folderName, selectedVideos);
        // Tasks on TaskExecutor.executor receive the view captured at call time, not the one
        // attached when they finish.
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showRename(String originalPath, String renamedName) {
        final FileBrowserView mvpView = (FileBrowserView) attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }
        RenameFileOptionsTask task = new RenameFileOptionsTask(this, mvpView, originalPath, renamedName);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showMessage(String message) {
        final FileBrowserView mvpView = (FileBrowserView) attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }
        FileOptionsTask task = new FileOptionsTask(this, mvpView, message);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showError(String errorCode) {
        final FileBrowserView mvpView = (FileBrowserView) attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }
        MultiActionTask task = new MultiActionTask(this, mvpView, errorCode, 0);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showItems(ArrayList items) {
        final FileBrowserView mvpView = (FileBrowserView) attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }

        ArrayList<String> filePaths = new ArrayList<>();
        // Each item must be a VTFile, or the cast throws. Items with a null or empty path are
        // skipped, so a list of three items with one blank path deletes two.
        for (Object item : items) {
            String filePath = ((VTFile) item).path;
            if (!TextUtils.isEmpty(filePath)) {
                filePaths.add(filePath);
            }
        }

        DeleteFilesTask task = new DeleteFilesTask(mvpView.getContext(), filePaths);
        task.listener = menuListener;
        TaskUtils.executeParallel(task, new Void[0]);
    }

    /**
     * Replaces the controller's listener with one wrapping this view. Called by attachView, after
     * the view is stored.
     */
    @Override
    public void onTakeView(MvpView view) {
        FileBrowserView fileBrowserView = (FileBrowserView) view;
        WrappedCallback listener = new WrappedCallback(fileBrowserView);
        bottomMenuHelper.listener = listener;
    }
}
