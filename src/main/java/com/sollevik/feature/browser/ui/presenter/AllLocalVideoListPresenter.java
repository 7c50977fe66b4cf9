/*
 * Presents the list of all local videos. Each action first checks that a view with a context is
 * attached, then hands its work to a background task, mostly on TaskExecutor.executor. showResults
 * picks between a DeleteFilesTask that reports back through folderListener and a
 * UriBuildDispatchTask, based on API level and all-files access. The view is read from the
 * inherited field when each method or listener callback runs, so callbacks that arrive after
 * detaching skip the view.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.os.Build;
import android.os.Environment;

import app.browser.task.LocalVideoLoadTask;
import app.browser.task.UriBuildDispatchTask;
import app.browser.task.WriteRequestDispatchTask;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.view.LocalVideoListPresenter;
import app.view.PendingIntentView;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.vault.files.DeleteFilesTask;
import app.util.TaskUtils;

import com.applovin.impl.jc;

import java.util.ArrayList;

public class AllLocalVideoListPresenter extends BasePresenter implements LocalVideoListPresenter {
    public static final int DEFAULT_SORT_TYPE = 0;

    static {
        Logger2.forClass(AllLocalVideoListPresenter.class);
    }

    /**
     * Listener given to DeleteFilesTask in showResults: the start opens the view's deleting dialog,
     * progress updates it and the final count becomes the view's notification id, each only while
     * a view with a context is attached.
     */
    public final DeleteFilesTask.FileDeleteListener folderListener = new DeleteFilesTask.FileDeleteListener() {
        @Override
        public final void onFinished(int result) {
            // Casting null gives null, so the check below also covers a detached view; the same
            // holds in the other callbacks.
            PendingIntentView pendingIntentView = ((PendingIntentView)view);
            if (pendingIntentView != null && pendingIntentView.getContext() != null) {
                pendingIntentView.setNotificationId(result);
            }
        }

        @Override
        public final void onProgress(int progress, int total) {
            PendingIntentView pendingIntentView = ((PendingIntentView)view);
            if (pendingIntentView != null && pendingIntentView.getContext() != null) {
                pendingIntentView.updateProgress(progress, total);
            }
        }

        @Override
        public final void onStart(int total) {
            PendingIntentView pendingIntentView = ((PendingIntentView)view);
            if (pendingIntentView != null && pendingIntentView.getContext() != null) {
                pendingIntentView.hideProgress();
            }
        }
    };

    @Override
    public final void showName(String name) {
        PendingIntentView pendingIntentView = (PendingIntentView) this.view;
        if (pendingIntentView != null && pendingIntentView.getContext() != null) {
            WriteRequestDispatchTask writeRequestDispatchTask = new WriteRequestDispatchTask(this, name, pendingIntentView, 0);
            TaskExecutor.executor.execute(writeRequestDispatchTask);
        }
    }

    @Override
    public final void showNamedValue(String namedValue, String preference) {
        PendingIntentView pendingIntentView = (PendingIntentView)this.view;
        if (pendingIntentView != null && pendingIntentView.getContext() != null) {
            jc namedValueTask = new jc(this, namedValue, preference, 1);
            TaskExecutor.executor.execute(namedValueTask);
        }
    }

    @Override
    public final void onViewAttached(MvpView view) {
        // The cast throws ClassCastException for a view that is not a PendingIntentView; nothing
        // else happens on attach.
        PendingIntentView pendingIntentView = (PendingIntentView) view;
    }

    @Override
    public final void showResults(ArrayList results) {
        PendingIntentView pendingIntentView = (PendingIntentView) this.view;
        if (pendingIntentView != null && pendingIntentView.getContext() != null) {
            int sdkInt = Build.VERSION.SDK_INT;

            boolean isStorageManager;
            // The API check comes first, so Environment.isExternalStorageManager, which exists
            // only from API 30, is never called on older devices.
            if (sdkInt >= 30 && Environment.isExternalStorageManager()) {
                isStorageManager = true;
            } else {
                isStorageManager = false;
            }

            // Without all-files access on API 30+, a separate task handles the list
            if (sdkInt <= 29 || isStorageManager) {
                DeleteFilesTask deleteFilesTask = new DeleteFilesTask(pendingIntentView.getContext(), results);
                deleteFilesTask.listener = this.folderListener;
                // The listener is set before execution, so the start callback cannot be missed.
                TaskUtils.executeParallel(deleteFilesTask, new Void[0]);
            } else {
                UriBuildDispatchTask uriBuildDispatchTask = new UriBuildDispatchTask(0, this, results);
                TaskExecutor.executor.execute(uriBuildDispatchTask);
            }
        }
    }

    @Override
    public final void updateItem(int index, long id) {
        if (this.view != null && ((PendingIntentView) this.view).getContext() != null) {
            LocalVideoLoadTask localVideoLoadTask = new LocalVideoLoadTask(this, id, index);
            TaskExecutor.executor.execute(localVideoLoadTask);
        }
    }
}
