/*
 * Loads a DownloadListResult off the main thread and hands it to the attached DownloadGroupView.
 * showMenu wraps a FilterType in a FilterHolder, and loadWithFilter replaces any earlier LoadTask
 * with a new one on AsyncTask's thread pool. LoadTask passes its result to the view through its
 * callback when both exist and otherwise closes the cursor. Per-item actions queue lookup, detail,
 * rename, load, delete, sort and collect tasks, mostly on TaskExecutor.ioExecutor. onDestroy
 * cancels a running load, clears pending debounced refreshes and unregisters from EventBus.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;

import app.license.LicenseStatusEvent;
import app.browser.task.DownloadDeleteTask;
import app.browser.task.DownloadedItemLoadTask;
import app.browser.task.DownloadedListRefreshConsumer;
import app.browser.task.DownloadedSortPostTask;
import app.browser.task.DownloadedTaskDetailTask;
import app.browser.task.DownloadedTaskLookupTask;
import app.browser.task.DownloadedUriCollectTask;
import app.browser.task.RenameFileTask;
import app.lifecycle2.BounceReducer;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.view.DownloadGroupView;
import app.view.TaskListFragment;
import app.download.tasks.DownloadManager2;
import app.download.DownloadTaskCursor;
import app.download.DownloadTaskDao;
import media.MediaFilter;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import app.tabs.model.FilterType;
import task.RemoveItemsTask;
import app.util.TaskUtils;
import app.model.DownloadListResult;

import io.bidmachine.ads.networks.gam_dynamic.StoragePermissionCallback;
import io.bidmachine.ads.networks.gam_dynamic.v_2;
import io.bidmachine.media3.exoplayer.e0_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists downloaded media by filter. It reloads on license changes and, through the debouncer, on
 * task completion. Registered with EventBus in onViewAttached and unregistered in onDestroy.
 */
public class DownloadedListPresenter extends BasePresenter implements TaskListFragment {

    /**
     * run() is called once for each completed task. onDestroy clears this handler's pending
     * callbacks, so no refresh is delivered to a destroyed presenter.
     */
    public final BounceReducer<Void> debouncer = new BounceReducer<>
            (
                    1000L, new DownloadedListRefreshConsumer
                    (
                            this
                    )
            );

    public static final Logger2 logger = Logger2.forClass(DownloadedListPresenter.class);
    /**
     * The newest load. It is replaced on each loadWithFilter, after the old one is cancelled.
     */
    public LoadTask loadTask;
    public DownloadManager2 downloadManager;
    /**
     * Kept so that a license change can reload with the same filter.
     */
    public FilterHolder filterHolder;
    /**
     * Set when a storage permission request goes out and cleared on the next handleAction, so
     * requests alternate with pass-throughs.
     */
    public boolean permissionRequested = false;
    public final RemoveItemsTask.RemoveListener removeListener = new RemoveItemsTask.RemoveListener() {
        @Override
        public final void onRemove(int index) {
            DownloadGroupView groupView = (DownloadGroupView) view;
            if (groupView != null && groupView.getContext() != null) {
                // The index reported by RemoveItemsTask is passed to the view only while it has a
                // context.
                groupView.setGroupIndex(index);
            }
        }
    };

    @Override
    public final void onViewAttached(MvpView view) {
        downloadManager = DownloadManager2.getInstance(((DownloadGroupView) view).getContext());
        // EventBus throws when a subscriber registers twice, so a repeated attach skips
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void showOne(long id) {
        // No view check here; downloadManager must already be set by onViewAttached.
        downloadManager.requestTask(id, new v_2(this));
    }

    @Override
    public final void deselectOne(long fileId) {
        DownloadGroupView groupView = (DownloadGroupView) view;
        if (groupView != null && groupView.getContext() != null) {
            // Runs on a new plain thread rather than a shared executor, and only while a view with
            // a context is attached.
            new Thread(new DownloadedTaskLookupTask(this, fileId)).start();
        }
    }

    @Override
    public final void showDetailId(long id) {
        DownloadGroupView groupView = (DownloadGroupView) view;
        if (groupView != null && groupView.getContext() != null) {
            DownloadedTaskDetailTask downloadedTaskDetailTask = new DownloadedTaskDetailTask(this, id);
            TaskExecutor.ioExecutor.execute(downloadedTaskDetailTask);
        }
    }

    @Override
    public final void renameOne(long fileItemId, String newFileName) {
        DownloadGroupView groupView = (DownloadGroupView) view;
        if (groupView == null) {
            return;
        }

        RenameFileTask renameFileTask = new RenameFileTask(this, groupView, fileItemId, newFileName);
        TaskExecutor.ioExecutor.execute(renameFileTask);
    }

    @Override
    public final void selectOne(long fileId) {
        DownloadGroupView groupView = (DownloadGroupView) view;
        if (groupView == null) {
            return;
        }

        DownloadedItemLoadTask downloadedItemLoadTask = new DownloadedItemLoadTask(this, groupView, fileId);
        TaskExecutor.ioExecutor.execute(downloadedItemLoadTask);
    }

    @Override
    public final void showMenu(FilterType filterType) {
        FilterHolder filterHolder = new FilterHolder();
        filterHolder.filter = filterType;
        loadWithFilter(filterHolder);
    }

    public final void loadWithFilter(FilterHolder filterHolder) {
        // Without a view, neither the filter nor the running task changes.
        DownloadGroupView groupView = (DownloadGroupView) view;
        if (groupView == null) {
            return;
        }

        this.filterHolder = filterHolder;
        if (loadTask != null) {
            // A cancelled AsyncTask skips onPostExecute and calls onCancelled, which closes the
            // old result's cursor, so the old result never reaches the view.
            loadTask.cancel(false);
        }
        loadTask = new LoadTask(filterHolder, downloadManager);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // The callback is set after execution starts. When this runs on the main thread,
        // onPostExecute cannot run before the assignment, because it is posted to that same
        // thread.
        loadTask.callback = new e0_2(this);
    }

    @Override
    public final void onDestroy() {
        // Only a running task is cancelled, with interruption allowed.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        debouncer.handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskUpdate(@NonNull DownloadManager2.DownloadTaskUpdateEvent taskEvent) {
        long taskId = taskEvent.taskId;
        DownloadManager2.TaskEvent eventType = taskEvent.updateType;
        StringBuilder builder = new StringBuilder();
        builder.append("onDownloadTaskUpdate, taskId: ");
        builder.append(taskId);
        builder.append(", type: ");
        builder.append(eventType);
        logger.debug(builder.toString());

        if (eventType == DownloadManager2.TaskEvent.onComplete) {
            this.debouncer.run();
        }

    }

    @Override
    public final boolean handleAction(PermissionRequester requester) {
        // Permissions are handled only below API 30 and with both a view and a requester;
        // otherwise the call returns false.
        if (this.view != null && requester != null && Build.VERSION.SDK_INT < 30) {
            String[] permissions;
            if (!this.permissionRequested) {
                permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                // Trace with permissions missing: the first call requests them and returns true;
                // the next call clears the flag and returns false; the call after that requests
                // again. With both granted it always returns false.
                if (!requester.hasAllPermissions(permissions)) {
                    this.permissionRequested = true;
                    requester.requestPermissions(permissions, new StoragePermissionCallback(this, requester), true, true);
                    return true;
                }
            } else {
                this.permissionRequested = false;
            }
        }

        return false;
    }

    @Override
    public final void removeItems(long[] taskIds) {
        // The listener is set before the task starts, so its removal index goes to removeListener.
        DownloadGroupView groupView = (DownloadGroupView)(this.view);
        if (groupView != null && groupView.getContext() != null) {
            RemoveItemsTask removeItemsTask = new RemoveItemsTask(groupView.getContext(), taskIds);
            removeItemsTask.listener = this.removeListener;
            TaskUtils.executeParallel(removeItemsTask, new Void[0]);
        }
    }


    @Override
    public final void restoreItems(long[] taskIds) {
        DownloadGroupView groupView = (DownloadGroupView)(this.view);

        if (groupView == null) {
            return;
        }

        // Boxes each id into a list for DownloadedUriCollectTask; {5, 9} becomes [5, 9]. An empty
        // array still queues the task with an empty list.
        ArrayList arrayList = new ArrayList();

        int index = 0;

        while(true) {
            if (index >= taskIds.length) {
                DownloadedUriCollectTask collectTask = new DownloadedUriCollectTask(this, arrayList, groupView);
                TaskExecutor.ioExecutor.execute(collectTask);
                return;
            }

            long taskId = taskIds[index];
            arrayList.add(taskId);
            ++index;
        }
    }

    @Override
    public final void removeOne(long taskId) {
        DownloadGroupView groupView = (DownloadGroupView)(this.view);
        if (groupView == null) {
            return;
        }

        // Queues a DownloadDeleteTask with the view and task id.
        DownloadDeleteTask downloadDeleteTask = new DownloadDeleteTask(groupView, taskId);
        TaskExecutor.ioExecutor.execute(downloadDeleteTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        // filterHolder is null until the first showMenu; the load then returns a DownloadListResult
        // with nothing filled in.
        this.loadWithFilter(this.filterHolder);
    }

    @Override
    public final void setMenuIndex(int groupIndex) {
        DownloadGroupView groupView = (DownloadGroupView) view;
        if (groupView != null && groupView.getContext() != null) {
            // The task gets the view captured now and the chosen group index.
            DownloadedSortPostTask sortPostTask = new DownloadedSortPostTask(this, groupView, groupIndex);
            TaskExecutor.ioExecutor.execute(sortPostTask);
        }
    }

    public static final class FilterHolder {
        /**
         * Mutable, and loadWithFilter keeps the instance it is given, so changing this field later
         * alters what a reload uses.
         */
        public FilterType filter;
    }

    @SuppressLint("StaticFieldLeak")
    public static final class LoadTask extends AsyncTask {
        public final FilterHolder filterHolder;
        public final DownloadManager2 downloadManager;
        public e0_2 callback;

        public LoadTask(FilterHolder filterHolder, DownloadManager2 downloadManager) {
            this.filterHolder = filterHolder;
            this.downloadManager = downloadManager;
        }

        /**
         * A null manager or filterHolder returns an empty DownloadListResult. unreadCount counts the
         * unopened (opened 0) rows and totalCount all of them.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            DownloadListResult listResult = new DownloadListResult();
            DownloadManager2 downloadManager2 = this.downloadManager;
            if (downloadManager2 != null) {

                DownloadTaskDao mediaQuery = downloadManager2.taskDao;

                Context context = downloadManager2.context;

                FilterHolder filterHolder = this.filterHolder;
                if (filterHolder != null) {
                    DownloadTaskDao.QueryParams videoOptions = new DownloadTaskDao.QueryParams();
                    // All four counts share the same state, lock and album restrictions, and
                    // differ only in media filter or opened flag.
                    videoOptions.states = new int[]{13};
                    videoOptions.locked = 0;
                    videoOptions.albumId = -1L;
                    MediaFilter videoType = MediaFilter.Video;
                    videoOptions.mediaFilter = videoType;
                    listResult.videoCount = mediaQuery.count(videoOptions);
                    DownloadTaskDao.QueryParams imageOptions = new DownloadTaskDao.QueryParams();
                    imageOptions.locked = 0;
                    imageOptions.states = new int[]{13};
                    imageOptions.albumId = -1L;
                    MediaFilter imageType = MediaFilter.Image;
                    imageOptions.mediaFilter = imageType;
                    listResult.imageCount = mediaQuery.count(imageOptions);
                    DownloadTaskDao.QueryParams flaggedOptions = new DownloadTaskDao.QueryParams();
                    flaggedOptions.states = new int[]{13};
                    flaggedOptions.locked = 0;
                    flaggedOptions.albumId = -1L;
                    flaggedOptions.opened = 0;
                    listResult.unreadCount = mediaQuery.count(flaggedOptions);
                    DownloadTaskDao.QueryParams allOptions = new DownloadTaskDao.QueryParams();
                    allOptions.states = new int[]{13};
                    allOptions.locked = 0;
                    allOptions.albumId = -1L;
                    listResult.totalCount = mediaQuery.count(allOptions);
                    // Read before the cursor query so that every returned result carries the
                    // current sort type.
                    listResult.sortType = BrowserPrefs.getSortType(context);
                    FilterType filter = filterHolder.filter;
                    // A null or All filter loads the full list. Image and Video load that media
                    // type, and Unread loads unread items of every type. Any other FilterType
                    // leaves cursor unset.
                    if (filter != null && filter != FilterType.All) {
                        if (filter == FilterType.Image) {
                            // The typed branches return immediately; only the All branch falls
                            // through to the final return.
                            listResult.cursor = downloadManager2.queryAll(imageType, false);
                            return listResult;
                        }

                        if (filter == FilterType.Video) {
                            listResult.cursor = downloadManager2.queryAll(videoType, false);
                            return listResult;
                        }

                        if (filter == FilterType.Unread) {
                            listResult.cursor = downloadManager2.queryUnread(MediaFilter.All, false);
                            return listResult;
                        }
                    } else {
                        DownloadTaskDao.QueryParams listOptions = new DownloadTaskDao.QueryParams();
                        listOptions.states = new int[]{13};
                        listOptions.locked = 0;
                        // This sort order comes from the same sort_type preference, defaulting to
                        // 0. Unlike the counts, this query sets no album restriction.
                        listOptions.sortOrder = BrowserPrefs.config.getInt(context, 0, "sort_type");
                        listResult.cursor = mediaQuery.query2(listOptions);
                    }
                }
            }

            return listResult;
        }

        /**
         * Runs on the main thread; the result's cursor is closed when no callback was set or the
         * view has detached.
         */
        @Override
        public final void onPostExecute(Object param) {
            DownloadedListPresenter downloadedListPresenter;
            DownloadGroupView groupView2;
            e0_2 callback = this.callback;

            if (callback != null) {
                downloadedListPresenter = (DownloadedListPresenter) callback.target;
                groupView2 = (DownloadGroupView) downloadedListPresenter.view;
                if (groupView2 != null) {
                    // The view takes the whole result, cursor included, so the cursor is not
                    // closed here.
                    groupView2.setGroup((DownloadListResult)param);
                    return;
                }
            }
            closeCursor(param);

        }

        @Override
        public final void onCancelled(Object param) {
            // A cancelled load's result never reaches the view, so its cursor is closed here.
            closeCursor(param);
        }

        private static void closeCursor(Object param) {
            // instanceof is false for null, so a cancel with no result does nothing.
            if (param instanceof DownloadListResult) {
                DownloadTaskCursor cursor = ((DownloadListResult) param).cursor;
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }


}
