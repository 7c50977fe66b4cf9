/*
 * Shows the download tasks that are not in state 9, oldest begin_time first, and routes the user's
 * pause, resume, delete and permission actions to DownloadManager2 and the system. onViewAttached
 * must run first: it sets downloadManager, registers this presenter on EventBus and registers a
 * Wi-Fi receiver. Task-update and retry-cleared events go through loadThrottler instead of
 * reloading directly. deselectAll (also called from onResume) runs LoadTasksTask, which reads the
 * rows in the background and hands them to the view. onViewDetached undoes each registration and
 * stops pending loads.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;

import app.analytics.EventTracker;
import app.browser.task.DownloadingRefreshConsumer;
import app.browser.task.ScanResultListener2;
import app.browser.task.TextSaveCallback;
import app.control.TaskRunner;
import app.download.DownloadTaskCursor;
import app.download.retry.DownloadRetryController;
import app.download.tasks.BatchRunnable;
import app.download.tasks.DownloadManager2;
import app.download.tasks.SwitchRunnable;
import app.enums.StateOrdinals;
import app.feature.accelerate.AccelerateManager;
import app.feature.accelerate.AccelerateStatusEvent;
import app.lifecycle2.BounceReducer;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.media2.NetworkUtils;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import app.remoteconfig.AppSettings;
import app.view.DownloadingView;
import app.view.SelectionPresenter;

import billing.license.LicenseCache;

import com.downloader.db.model.DownloadTaskData;

import downloadmodel.TaskWrapper;

import io.bidmachine.rendering.internal.animation.l_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingListPresenter extends BasePresenter implements SelectionPresenter {

    public static final Logger2 LOG = Logger2.getLogger(DownloadingListPresenter.class);

    public DownloadManager2 downloadManager;
    /**
     * Task and retry events go through this throttler with a 1000 ms window instead of reloading
     * directly. onViewDetached removes its pending handler messages.
     */
    public final BounceReducer<Void> loadThrottler = new BounceReducer<>(1000L, new DownloadingRefreshConsumer(this));
    public LoadTasksTask loadTask;
    /**
     * Null means no receiver is registered. onViewAttached registers one only while this is null,
     * and onViewDetached unregisters it and sets it back to null, so repeated attach/detach pairs
     * keep at most one registration.
     */
    public WifiStateReceiver wifiReceiver;
    /**
     * Set when handleSelection has launched a permission prompt. The next call clears it and
     * returns false without asking again.
     */
    public boolean permissionRequested = false;

    /**
     * Subscribing to the event {@link AccelerateStatusEvent}
     *
     * The subscriber method is only called on the UI thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccelerateStatusChangeEvent(AccelerateStatusEvent event) {
        // Each accelerate status change recomputes the view's option flags through selectAll. The
        // event's contents are not read.
        DownloadingView v = (DownloadingView) view;
        if (v == null) {
            return;
        }
        selectAll();
    }

    /**
     * Subscribing to the event {@link DownloadManager2.DownloadTaskUpdateEvent}
     *
     * The subscriber method is only called on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(@NonNull DownloadManager2.DownloadTaskUpdateEvent taskEvent) {
        DownloadingView v = (DownloadingView) view;
        if (v == null) {
            return;
        }
        LOG.log("onDownloadTaskUpdate, updateData taskId: " + taskEvent.taskId + ", type: " + taskEvent.updateType + ", value: " + taskEvent.value);
        // Only the event fields are logged here. The list reload itself is left to loadThrottler
        // rather than run once per event.
        loadThrottler.run();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRetryTaskUpdate(@NonNull DownloadRetryController.RetryClearedEvent downloadRetryEvent) {
        DownloadingView v = (DownloadingView) view;
        if (v == null) {
            return;
        }
        LOG.log("onRetryTaskUpdate");
        // A cleared retry changes a row's countdown and exceeded flag, which LoadTasksTask reads,
        // so the list has to be reloaded.
        loadThrottler.run();
    }

    @Override
    public void onViewAttached(MvpView mvpView) {
        DownloadingView view = (DownloadingView) mvpView;
        // The manager comes from the view's context. Every method that uses downloadManager relies
        // on onViewAttached having run first.
        downloadManager = DownloadManager2.getInstance(view.getContext());
        // EventBus throws if the same subscriber registers twice, so a repeated onViewAttached must
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The receiver is registered on the view's context. onViewDetached releases it only while
        // the view is still set, through the same view.getContext().
        Context ctx = view.getContext();
        if (wifiReceiver == null) {
            wifiReceiver = new WifiStateReceiver();
            final IntentFilter wifiFilter = new IntentFilter();
            wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // Both actions lead to the same recomputation in WifiStateReceiver. It reads the
            // current Wi-Fi state from the system services, not from the intent extras.
            wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ctx.registerReceiver(wifiReceiver, wifiFilter);
        }
    }

    @Override
    public boolean handleSelection(PermissionRequester requester) {
        // Returns true only when this call launched a storage-permission request. On Android 11
        // (R) and newer, or with no view or requester, it returns false without asking.
        if (view == null || requester == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return false;
        }
        // Trace with permissions missing: the first call requests them, sets the flag and returns
        // true. The second call only clears the flag and returns false, even if the permissions
        // are still denied. A third call asks again.
        if (permissionRequested) {
            permissionRequested = false;
        } else {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!requester.hasAllPermissions(permissions)) {
                permissionRequested = true;
                requester.requestPermissions(
                        permissions,
                        new TextSaveCallback(this, requester),
                        true, true);
                return true;
            }
        }
        return false;
    }

    /** Leaves the view's edit mode, which hides its selection menu and clears the selection. */
    public void hideSelectionMenu() {
        DownloadingView v = (DownloadingView) view;
        if (v != null) {
            v.setEditMode(false);
        }
    }

    @Override
    public void showEmptySelection() {
        DownloadingView v = (DownloadingView) view;
        if (v == null) {
            return;
        }
        // The Wi-Fi check runs as an AsyncTask. Its result is handled by ScanResultListener2,
        // which keeps a reference to this presenter.
        ScanResultListener2 listener = new ScanResultListener2(this);
        new NetworkUtils.WifiEnabledTask(listener).execute();
    }

    @Override
    public void showSelected(long[] taskIds) {
        DownloadingView v = (DownloadingView) view;
        if (v == null) {
            return;
        }
        // The fail-popup flag is reset for every id before the manager work is queued. An empty
        // array resets nothing but still queues the work.
        for (long id : taskIds) {
            BrowserPrefs.setFailPopupNotificationShown(v.getContext(), id, false);
        }
        DownloadManager2 manager = downloadManager;
        // The work runs on the manager's own executor, off the calling thread. Like every
        // downloadManager use, it needs onViewAttached to have run.
        manager.executor.execute(new l_2(4, manager, taskIds));
    }

    @Override
    public void clearSelected(long[] taskIds) {
        DownloadingView view = (DownloadingView) this.view;
        if (view == null) {
            return;
        }
        DownloadManager2 manager = downloadManager;
        manager.executor.execute(new SwitchRunnable(0, manager, taskIds));
    }

    @Override
    public void selectAll() {
        DownloadingView view = (DownloadingView) this.view;
        if (view == null) {
            return;
        }
        AppSettings settings = AppSettings.getInstance();
        // There are three outcomes. With the "IsOpenAccelerate" setting off (it defaults to true
        // when absent), all flags are false. With a valid license, the second flag is true and the
        // third follows the current accelerate state. Otherwise a TaskRunner on the worker
        // executor is left to set the options.
        if (!settings.getBoolean("app", "IsOpenAccelerate", true)) {
            view.setOptions(false, false, false, 0);
        } else {
            if (LicenseCache.getInstance().isValid()) {
                view.setOptions(false, true, AccelerateManager.getInstance().accelerateState.isAccelerateEnabled(), 0);
            } else {
                TaskExecutor.workerExecutor.execute(new TaskRunner(1, this, view));
            }
        }
    }

    @Override
    public void showSelectedTask(DownloadTaskData taskData) {
        DownloadingView view = (DownloadingView) this.view;
        if (view == null) {
            return;
        }
        // The switch uses StateOrdinals.ordinal(state), not the raw state. Categories 1/4 and
        // 2/3/11 both queue a pause (setPaused) on the manager's executor. The second group
        // also tracks a pause click.
        int targetState = taskData.state;
        int category = StateOrdinals.ordinal(targetState);
        switch (category) {
            case 1:
            case 4: {
                DownloadManager2 manager = downloadManager;
                long taskId = taskData.id;
                manager.executor.execute(() -> manager.setPaused(taskId, true));
                return;
            }
            case 2:
            case 3:
            case 11: {
                EventTracker.getInstance().trackEvent("click_downloading_to_pause", null);
                DownloadManager2 manager = downloadManager;
                long taskId = taskData.id;
                manager.executor.execute(() -> manager.setPaused(taskId, true));
                return;
            }
            case 5:
            case 6:
            case 10: {
                LOG.log("startOrPause");
                // For categories 5, 6 and 10, any errorCode other than 8 resumes the task and
                // resets its fail-popup flag. With errorCode 8 it resumes only when the raw state
                // is 7; in every other case it is paused.
                if (taskData.errorCode != 8) {
                    EventTracker.getInstance().trackEvent("click_downloading_to_resume", null);
                    BrowserPrefs.setFailPopupNotificationShown(view.getContext(), taskData.id, false);
                    downloadManager.resumeTask(taskData.id);
                    return;
                }
                if (targetState == 7) {
                    downloadManager.resumeTask(taskData.id);
                    return;
                }
                DownloadManager2 manager = downloadManager;
                long taskId = taskData.id;
                manager.executor.execute(() -> manager.setPaused(taskId, true));
                return;
            }
            // Example: a task with a countdown of 5 is paused, while one whose countdown is 0 or
            // below is resumed at once.
            case 9:
                // While the retry countdown is still above 0, the task goes through
                // a pause (setPaused). Otherwise it starts directly.
                if (DownloadRetryController.getInstance(view.getContext()).getCountdown(taskData.id) > 0) {
                    DownloadManager2 manager = downloadManager;
                    long taskId = taskData.id;
                    manager.executor.execute(() -> manager.setPaused(taskId, true));
                    return;
                }
                downloadManager.resumeTask(taskData.id);
                return;
            default:
                break;
        }
        // This is reached only for categories with no case above, such as 0, 7, 8 or 12 and
        // higher. Nothing is changed; the state name is only logged.
        LOG.log("Invalid state for : ".concat(app.callback.DispatchHelper.stateName(targetState)));
    }

    @Override
    public void onViewDetached() {
        // Only a task in the RUNNING state is cancelled. A cancelled AsyncTask skips
        // onPostExecute, so a stale list never reaches the view.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        // Clearing the throttler's handler stops a reload that was scheduled by an event but not
        // yet run from starting after detach.
        loadThrottler.handler.removeCallbacksAndMessages(null);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DownloadingView view = (DownloadingView) this.view;
        if (view != null) {
            Context ctx = view.getContext();

            if (wifiReceiver != null) {
                ctx.unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
        }
    }

    @Override
    public void onResume() {
        DownloadingView view = (DownloadingView) this.view;
        if (view == null) {
            return;
        }
        // Each resume reloads the whole list from the database through deselectAll.
        deselectAll();
    }

    @Override
    public void deselectAll() {
        LOG.log("loadData");
        DownloadingView view = (DownloadingView) this.view;
        if (view == null) {
            return;
        }
        // Each call starts a new task on the shared pool. The field keeps only the latest one, so
        // onViewDetached can cancel only that one.
        loadTask = new LoadTasksTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadTasksTask extends AsyncTask<Void, Void, List<TaskWrapper>> {
        @Override
        public List<TaskWrapper> doInBackground(Void... params) {
            List<TaskWrapper> tasks = new ArrayList<>();
            SQLiteDatabase db = downloadManager.taskDao.dbHelper.getReadableDatabase();

            // The query selects every download_task row whose state is not 9, oldest begin_time
            // first. Try-with-resources closes the cursor even if toTaskData throws.
            try (DownloadTaskCursor cursor = new DownloadTaskCursor(db.query("download_task", null, "state != ?",
                    new String[]{String.valueOf(9)}, null, null, "begin_time ASC"))) {
                if (cursor.moveToFirst()) {
                    do {
                        DownloadTaskData data = cursor.toTaskData();
                        TaskWrapper item = new TaskWrapper(data);
                        // The view is read again for each row, on the background thread. If it is
                        // gone, the row is still added, but index and selected keep their
                        // defaults.
                        DownloadingView view = (DownloadingView) DownloadingListPresenter.this.view;
                        if (view != null && view.getContext() != null) {
                            // These fields carry retry data to the view: index holds the remaining
                            // retry countdown, and selected holds whether the task exceeded its
                            // retries.
                            item.index = DownloadRetryController.getInstance(view.getContext()).getCountdown(data.id);
                            item.selected = DownloadRetryController.getInstance(view.getContext()).hasExceededRetries(data.id);
                        }
                        tasks.add(item);

                    } while (cursor.moveToNext());
                }
            }
            return tasks;
        }

        @Override
        public void onPostExecute(List<TaskWrapper> items) {
            DownloadingView view = (DownloadingView) DownloadingListPresenter.this.view;
            if (view == null) {
                return;
            }
            // This runs on the main thread, and only when the task was not cancelled and the view
            // is still set.
            view.showEntries(items);
        }
    }

    @Override
    public void removeSelected(long[] taskIds) {
        DownloadManager2 manager = downloadManager;
        // There is no view check here, so the batch is queued even after detach. It still needs
        // downloadManager, which onViewAttached sets.
        manager.executor.execute(new BatchRunnable(manager, taskIds, null));
    }

    public final class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.log("onReceive, action: " + intent.getAction());
            DownloadingView view = (DownloadingView) DownloadingListPresenter.this.view;
            if (view == null) {
                return;
            }
            Context ctx = view.getContext();
            // Two separate flags are sent: whether the Wi-Fi radio is enabled, and whether a Wi-Fi
            // network is connected or connecting. Example: Wi-Fi switched on but not joined to a
            // network gives (true, false). A missing NetworkInfo counts as not connected.
            boolean isWifiOn = ((WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            ConnectivityManager cm = (ConnectivityManager) view.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWifiConnected = (wifiInfo != null && wifiInfo.isConnectedOrConnecting());
            LOG.log("updateWiFiLayout, isWifiOn:" + isWifiOn + ", isWifiConnected:" + isWifiConnected);
            view.setFlagsPair(isWifiOn, isWifiConnected);
        }
    }
}
