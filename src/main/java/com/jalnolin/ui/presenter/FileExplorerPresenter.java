/*
 * Drives a file explorer view: it loads the listing for the current path and starts compress and
 * extract jobs. The listing reloads on start, resume, refresh events and a show-hidden toggle.
 * loadPath is the single entry for listing: it cancels the previous FileItemConverter, records the
 * path, queues a DispatchTask and starts a new converter that reads the show-hidden flag from the
 * "file_explorer_config" preferences. Listing results return through loadCallback, and compress
 * and extract tasks are given this presenter when they are built. EventBus registration spans
 * onStart to onStop.
 */
package com.jalnolin.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.mvp2.BasePresenter;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import contract.FileExplorerPresenterContract;
import contract.FileExplorerView;

import events.RefreshDirectoryEvent;

import androidx.core.util.Pair;

import app.vault.transfer.CloudProvider;

import java.util.ArrayList;
import java.util.List;

import app.cloudsync.SortedLoadTask;
import app.cloudsync.FileItemConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.fileops.SortPreferences;

import app.downloads.CompressTask;
import app.downloads.DecompressTask;
import app.titlebar.DispatchTask;

import app.util.TaskUtils;

public class FileExplorerPresenter extends BasePresenter<FileExplorerView> implements FileExplorerPresenterContract {
    public static final Logger2 LOG = new Logger2("FileExplorerPresenter");
    public String currentPath;
    public CloudProvider sortOrder;

    // FileExplorer-specific attributes
    public FileItemConverter loadTask;

    /**
     * Uses currentPath at delivery time. The view may have been detached between start and finish,
     * hence the null check.
     */
    public final SortedLoadTask.LoadListener loadCallback = new SortedLoadTask.LoadListener() {
        @Override
        public void onLoaded(Pair<CloudProvider, List<LayoutElement>> result) {
            FileExplorerView view = FileExplorerPresenter.this.view;
            if (view != null) {
                view.showLoadResult(currentPath, result);
                view.onLoadFinished();
            }
        }
    };

    @Override
    public void compressFiles(String compressName, String password, ArrayList<HybridFileParcelable> files) {
        // The password appears in the log only as a mask or an empty string. files must be
        // non-null because its size is read here.
        LOG.info("compress, current path: " + currentPath + ", compressName:" + compressName + ", password:"
                + (TextUtils.isEmpty(password) ? "" : "******") + ", file count:" + files.size());
        // Only paths starting with "/" are compressed. Any other path, or a null one, is logged
        // and skipped without showing progress.
        if (currentPath != null && currentPath.startsWith("/")) {
            FileExplorerView view = this.view;
            if (view == null) {
                return;
            }
            // Progress is shown before the task is queued on TaskExecutor.EXECUTOR, so the view is
            // already in its progress state when the work starts.
            view.showCompressProgress();
            CompressTask task = new CompressTask(this, files, compressName, password);
            TaskExecutor.EXECUTOR.execute(task);
        } else {
            LOG.info("Current path doesn't support for compress");
        }
    }

    @Override
    public void extractFile(HybridFileParcelable compressedFile, String saveDirPath, String password) {
        // Unlike compressFiles, this does not check currentPath; the output folder is the caller's
        // saveDirPath.
        FileExplorerView view = this.view;
        if (view == null) {
            return;
        }
        view.showExtractProgress();

        DecompressTask task = new DecompressTask(this, compressedFile, saveDirPath, password);
        TaskExecutor.EXECUTOR.execute(task);
    }

    @Override
    public void setSortOrder(CloudProvider sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStart() {
        // A missing path is only logged, and EventBus is still registered so later refresh events
        // can arrive.
        if (!TextUtils.isEmpty(currentPath)) {
            loadPath(currentPath);
        } else {
            LOG.error("mCurrentPath is empty", null);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        // Reloads the current path on every resume, with no EventBus change.
        if (!TextUtils.isEmpty(currentPath)) {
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
            // Cancels and detaches the listener after unregistering, so the stopped task no longer
            // references loadCallback.
            loadTask.cancel(true);
            this.loadTask.listener = null;
        }
    }

    @Subscribe
    public void onRefreshDirectoryEvent(RefreshDirectoryEvent event) {
        // Reloads without checking for an empty path.
        loadPath(currentPath);
    }

    @Override
    public void setCurrentPath(String path) {
        this.currentPath = path;
    }

    @Override
    public void setShowHiddenFiles(boolean f) {
        FileExplorerView view = this.view;
        if (view == null) {
            return;
        }

        // Save the preference
        SharedPreferences preferences = view.getContext().getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        // The editor is obtained only when preferences exist. With none, the flag is not stored.
        if (preferences != null) {
            editor = preferences.edit();
        }
        SharedPreferences.Editor finalEditor = editor;
        if (finalEditor != null) {
            finalEditor.putBoolean("show_hidden_files_and_folders", f);
            finalEditor.apply();
        }

        // apply() updates the in-memory preferences at once, so the reload through onResume and
        // loadPath reads the new flag before it reaches disk.
        onResume();
    }

    @Override
    public void loadPath(String path) {
        // Cancel the task if it exists
        if (loadTask != null) {
            // Cancels before currentPath changes, so the old task is detached before the new path
            // is recorded.
            loadTask.cancel(true);
            this.loadTask.listener = null;
        }

        // Stored before the view check, keeping the path for later starts even when no view is
        // attached.
        this.currentPath = path;
        FileExplorerView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // Queued on TaskExecutor.EXECUTOR apart from the listing task, which goes through
        // TaskUtils.executeParallel. The code sets no order between the two.
        DispatchTask prepareTask = new DispatchTask(3, this, context);
        TaskExecutor.EXECUTOR.execute(prepareTask);

        SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        // Defaults to false when the key has never been written, so hidden entries stay out until
        // setShowHiddenFiles(true) is called.
        boolean showHidden = preferences != null
                && preferences.getBoolean("show_hidden_files_and_folders", false);
        // Passes both the sortOrder field and the sort order stored in SortPreferences.
        loadTask = new FileItemConverter(context, currentPath, sortOrder, SortPreferences.getSortOrder(context),
                showHidden);
        // Set the callback for the task
        loadTask.listener = this.loadCallback;
        TaskUtils.executeParallel(loadTask, new Void[0]);
    }
}
