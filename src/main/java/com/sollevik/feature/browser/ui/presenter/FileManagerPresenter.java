/*
 * Supplies a file-manager view with download status, media scan results and storage figures.
 * EventBus registration lasts from onViewAttached to onViewDetached. In that time, non-progress
 * task updates reload the download status through clearAll, and scan-start and scan-end events
 * hide the empty page or start a rescan. getSelectedItems and getSelectedIds compute storage
 * numbers synchronously on the caller's thread.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import app.browser.task.FileManagerLoadTask;
import app.browser.task.FileManagerSelectionListener;
import app.collections.CollectionUtils2;
import app.download.tasks.DownloadManager2;
import app.fileops.StorageUtils;
import app.fileops.TransferProgress;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;
import app.media3.MediaFileManager;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.prefs.BrowserPrefs;
import app.storage.StorageManager;
import app.storage.StorageSizeHelper;
import app.file2.FileUtils;
import app.view.FileManagerActions;
import app.view.FileManagerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileManagerPresenter extends BasePresenter implements FileManagerActions {

    public static final Logger2 LOG = new Logger2("FileManagerPresenter");

    @Override
    public void onViewAttached(MvpView mvpView) {
        FileManagerView view = (FileManagerView) mvpView;
        // There is no isRegistered check, so attach and detach must alternate; a second register
        // without an unregister makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewDetached() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(@NonNull DownloadManager2.DownloadTaskUpdateEvent taskEvent) {

        // Progress ticks are skipped. Every other update type triggers a full reload through
        // clearAll on the worker executor.
        if (taskEvent.updateType == DownloadManager2.TaskEvent.ProgressChange) {
            return;
        }
        clearAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilePathDataUpdating(MediaFileManager.ScanStartEvent updatingEvent) {
        FileManagerView view = (FileManagerView) this.view;
        if (view == null) {
            return;
        }
        view.hideEmptyPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilePathDataUpdate(MediaFileManager.ScanEndEvent filePathEvent) {
        // A finished scan triggers another scan call through setAllSelected(true), which passes
        // false to scan.
        setAllSelected(true);
    }

    @Override
    public void clearAll() {
        FileManagerView view = (FileManagerView) this.view;
        if (view == null) {
            return;
        }
        Context ctx = view.getContext();
        LOG.log("Refreshing download status data");
        // The stored id defaults to 0 when the preference has never been written.
        // FileManagerLoadTask receives it together with the context.
        long checkedTaskId = BrowserPrefs.config.getLong(ctx, "checked_latest_task_id", 0L);
        FileManagerLoadTask task = new FileManagerLoadTask(this, ctx, checkedTaskId);
        TaskExecutor.workerExecutor.execute(task);
    }

    @Override
    public ArrayList getSelectedItems() {
        ArrayList<TransferProgress> result = new ArrayList<>();
        if (this.view == null) {
            return result;
        }

        // Returns an empty list when there is no view or no storage roots. Otherwise there is one
        // entry per root.
        ArrayList<String> roots = StorageUtils.getStorageRoots(MainThreadHandler.instance);
        if (!CollectionUtils2.isEmpty(roots)) {
            for (String root : roots) {
                FileUtils.StorageInfo si = FileUtils.getStorageInfo(root);
                TransferProgress data = new TransferProgress();
                data.currentFile = root;
                // TransferProgress fields are reused for storage data: percent holds the storage
                // type, transferredBytes holds the total space and totalBytes holds the used
                // space. Example: 64 GB total with 20 GB usable gives totalBytes = 44 GB.
                data.percent = StorageUtils.getStorageType(data.currentFile);
                data.name = StorageUtils.getStorageName(data.percent, MainThreadHandler.instance);
                data.transferredBytes = si.totalSpace;
                data.totalBytes = data.transferredBytes - si.usableSpace;
                result.add(data);
            }
        }
        return result;
    }

    @Override
    public void setAllSelected(boolean isClear) {
        FileManagerView view = (FileManagerView) this.view;
        if (view == null) {
            return;
        }
        view.hideEmptyPage();
        // The flag is inverted before scan, so true here passes false to scan.
        MediaFileManager.getInstance().scan(!isClear, new FileManagerSelectionListener(this));
    }

    @Override
    public long[] getSelectedIds() {
        FileManagerView view = (FileManagerView) this.view;
        if (view != null) {
            Context ctx = view.getContext();
            if (StorageManager.instance == null) {
                synchronized (StorageManager.class) {
                    if (StorageManager.instance == null) {
                        StorageManager.instance = new StorageManager(ctx);
                    }
                }
            }
            long total = StorageSizeHelper.totalStorageBytes;
            long free;
            try {
                StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                StatFs rootStat = new StatFs(Environment.getRootDirectory().getPath());
                // Free space is the available bytes of the root partition plus those of external
                // storage. Example: a 4096-byte block size with 1,000,000 available blocks gives
                // 4,096,000,000 bytes for that volume.
                long externalFree = externalStat.getBlockSizeLong() * externalStat.getAvailableBlocksLong();
                free = rootStat.getBlockSizeLong() * rootStat.getAvailableBlocksLong() + externalFree;
                if (StorageSizeHelper.needsRounding) {
                    free = StorageSizeHelper.roundUpStorageSize(free);
                }
            } catch (Exception e) {
                StorageSizeHelper.LOG.error(null, e);
                // If StatFs fails, free becomes 0, so used equals the total.
                free = 0L;
            }
            long used = total - free;
            // Returns {used, total}, where total comes from StorageSizeHelper.totalStorageBytes.
            // With no view, the result is {0, 0}.
            return new long[]{used, total};
        }
        return new long[]{0, 0};
    }
}
