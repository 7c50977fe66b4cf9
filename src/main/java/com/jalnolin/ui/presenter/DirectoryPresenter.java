/*
 * Loads a directory listing for a view, either from a file path or from a bucket id, and passes
 * the sorted result back to that view. setSortArgs, setCurrentPath and setBucketId fill in the
 * state that onStart, onResume and refresh events later read to choose between loadBucket and
 * loadPath. The presenter keeps one load task in loadTask: each new load cancels the previous one
 * and detaches its listener before it starts. Results come back through loadCallback, which drops
 * them once the view is gone.
 */
package com.jalnolin.ui.presenter;

import android.text.TextUtils;

import app.mvp2.BasePresenter;

import com.jalnolin.adapters.data.LayoutElement;

import app.lifecycle2.Logger2;

import contract.DirectoryPresenterContract;
import contract.DirectoryView;

import events.RefreshDirectoryEvent;

import androidx.core.util.Pair;

import app.vault.transfer.CloudProvider;

import java.util.List;

import loader.BucketLoadTask;
import app.cloudsync.SortedLoadTask;
import app.cloudsync.FileItemConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.fileops.SortPreferences;

import app.util.TaskUtils;

public class DirectoryPresenter extends BasePresenter<DirectoryView> implements DirectoryPresenterContract {
    public static final Logger2 LOG = new Logger2("DirectoryPresenter");
    public String currentPath;
    public SortedLoadTask loadTask;
    public CloudProvider sortOrder;
    public int mode;
    /**
     * Selects bucket loading over path loading. It is set only through setSortArgs, so that call
     * must come before onStart for bucket mode to take effect.
     */
    public boolean hasBucket = false;
    /**
     * -1 marks that no bucket is set. onStart and onResume log an error instead of loading while
     * it holds.
     */
    public long bucketId = -1;
    /**
     * Reads currentPath when the result arrives, not when the load began. In bucket mode this may
     * still be null.
     */
    public final SortedLoadTask.LoadListener loadCallback = new SortedLoadTask.LoadListener() {
        @Override
        public void onLoaded(Pair<CloudProvider, List<LayoutElement>> result) {
            DirectoryView view = DirectoryPresenter.this.view;
            if (view != null) {
                view.showLoadResult(currentPath, result);
                view.onLoadFinished();
            }
        }
    };

    @Override
    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    @Override
    public void onStart() {
        // Picks the source: a bucket id other than -1 wins when hasBucket is set, otherwise a
        // non-empty path is used, and with neither nothing loads.
        if (hasBucket) {
            if (bucketId != -1) {
                // A mode of 2 becomes the allFiles flag, and any other mode loads with it false.
                loadBucket(bucketId, mode == 2);
            } else {
                LOG.error("mBucketId is illegal: -1", null);
            }
        } else if (!TextUtils.isEmpty(currentPath)) {
            loadPath(currentPath);
        } else {
            LOG.error("mCurrentPath is empty", null);
        }
        // The guard stops a second register on repeated onStart calls. onStop unregisters, so
        // events arrive only between start and stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        // Follows the same rules as onStart, so each resume reloads the listing, but it leaves
        // EventBus registration alone.
        if (hasBucket) {
            if (bucketId != -1) {
                loadBucket(bucketId, mode == 2);
            } else {
                LOG.error("mBucketId is illegal: -1", null);
                return;
            }
        } else if (!TextUtils.isEmpty(currentPath)) {
            loadPath(currentPath);
        } else {
            LOG.error("mCurrentPath is empty", null);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Cancel the task if it exists
        if (loadTask != null) {
            // Clearing the listener field after cancelling means the stopped task no longer holds
            // loadCallback.
            loadTask.cancel(true);
            this.loadTask.listener = null;
        }
    }

    public final void loadBucket(long bucketId, boolean allFiles) {
        // Cancel the task if it exists
        if (this.loadTask != null) {
            // The cancel runs before the view check, so a detached view still stops the old task,
            // and loadTask then keeps pointing at the cancelled one.
            this.loadTask.cancel(true);
            this.loadTask.listener = null;
        }

        DirectoryView view = this.view;
        if (view == null) {
            return;
        }

        // The sort order comes from SortPreferences for the view's context. Unlike loadPath, this
        // does not pass the sortOrder field and leaves currentPath unchanged.
        loadTask = new BucketLoadTask(view.getContext(), allFiles, bucketId,
                SortPreferences.getSortOrder(view.getContext()));
        loadTask.listener = loadCallback;
        TaskUtils.executeParallel(loadTask, new Void[0]);
    }

    @Override
    public void setSortArgs(CloudProvider sortOrder, boolean hasBucket, int selectCopyMode) {
        this.sortOrder = sortOrder;
        this.mode = selectCopyMode;
        this.hasBucket = hasBucket;
    }

    @Subscribe
    public void onRefreshDirectoryEvent(RefreshDirectoryEvent event) {
        // Reloads from the stored state without the -1 or empty-path checks that onStart makes.
        if (hasBucket) {
            loadBucket(bucketId, mode == 2);
        } else {
            loadPath(currentPath);
        }
    }

    @Override
    public void setCurrentPath(String path) {
        this.currentPath = path;
    }

    @Override
    public void loadPath(String path) {
        // Cancel the task if it exists
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
        }

        // The path is stored before the view check, so it is kept for the next onStart even when
        // no view is attached.
        this.currentPath = path;

        DirectoryView view = this.view;
        if (view == null) {
            return;
        }

        // The last argument, which FileExplorerPresenter fills from its show-hidden preference, is
        // fixed at false here.
        loadTask = new FileItemConverter(view.getContext(), currentPath, sortOrder,
                SortPreferences.getSortOrder(view.getContext()), false);
        // Set the callback for the task
        loadTask.listener = this.loadCallback;
        TaskUtils.executeParallel(loadTask, new Void[0]);
    }
}
