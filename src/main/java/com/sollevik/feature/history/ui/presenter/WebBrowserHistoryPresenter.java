/*
 * Keeps the history screen in step with storage: onStart and every successful delete or clear call
 * refresh, which queues work on TaskExecutor.executor. Deletes and clears run as parallel tasks
 * whose listeners are the fields below. Clear errors go to the view's showMessage. The current
 * tasks are kept in fields so that onDestroy can cancel them and detach their listeners.
 */
package com.sollevik.feature.history.ui.presenter;

import app.contract.ScreenView;
import app.contract.TaskView;
import app.history.ClearHistoryTask;
import app.history.DeleteHistoryTask;
import app.history3.HistoryStore;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.util.TaskUtils;

import io.bidmachine.ads.networks.gam.s_2;

public class WebBrowserHistoryPresenter extends BasePresenter implements TaskView {

    public static final Logger2 logger = new Logger2("WebBrowserHistoryPresenter");

    public HistoryStore historyManager;
    public DeleteHistoryTask deleteTask;
    public ClearHistoryTask clearTask;

    @Override
    public void onStart() {
        refresh();
    }

    @Override
    public void onViewAttached(MvpView view) {
        ScreenView screenView = (ScreenView) view;
        // The store is built from the attached screen's context on each attach.
        this.historyManager = new HistoryStore(screenView.getContext());
    }

    @Override
    public void onDestroy() {
        if (clearTask != null) {
            // cancel(true) may interrupt the running work, and clearing mListener keeps a late
            // result from reaching a destroyed view.
            clearTask.cancel(true);
            clearTask.mListener = null;
            this.clearTask = null;
        }

        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.mListener = null;
            this.deleteTask = null;
        }
    }

    public final void refresh() {
        // refresh returns at once; any result comes later from the executor.
        s_2 task = new s_2(this, 1);
        TaskExecutor.executor.execute(task);
    }
    public final ClearHistoryTask.Listener clearCallback = new ClearHistoryTask.Listener() {
        @Override
        public void onHistoryCleared(boolean success) {
            ScreenView screenView = (ScreenView) view;
            // After the view detaches, a late result is dropped, and no refresh runs either.
            if (screenView == null) {
                return;
            }
            // setLoading closes the progress dialog with the same text whatever success is.
            screenView.setLoading(success);

            refresh();
        }

        @Override
        public void onError(String msg) {
            ScreenView screenView = (ScreenView) view;
            if (screenView == null) {
                return;
            }
            screenView.showMessage(msg);
        }
    };

    @Override
    public void updatePosition(long id) {
        ScreenView view = (ScreenView) this.view;
        if (view == null) {
            return;
        }
        deleteTask = new DeleteHistoryTask(view.getContext());
        deleteTask.mListener = deleteCallback;
        // The id is passed as the task's single Long parameter.
        TaskUtils.executeParallel(deleteTask, new Long[]{id});
    }

    public final DeleteHistoryTask.Listener deleteCallback = new DeleteHistoryTask.Listener() {
        @Override
        public void onHistoryDeleted(boolean success) {
            // On failure the list is not reloaded; only a debug log is written.
            if (success) {
                refresh();
            } else {
                logger.d("Failed to delete browser history!" , null);
            }
        }
    };

    @Override
    public void showEmpty() {
        ScreenView view = (ScreenView) this.view;
        if (view == null) {
            return;
        }
        clearTask = new ClearHistoryTask(view.getContext());
        clearTask.mListener = clearCallback;
        // The clear task takes no parameters.
        TaskUtils.executeParallel(clearTask, new Void[0]);
    }
}
