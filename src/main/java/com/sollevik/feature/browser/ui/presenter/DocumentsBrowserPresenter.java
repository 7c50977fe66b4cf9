/*
 * Presents document files by filter tab. setIndex either queues a DeferredTask for index 7 or
 * stores the index and asks MediaFileManager to scan with a DocumentsCallbackTask. Between onStart
 * and onStop the presenter is registered on EventBus, so each ScanEndEvent re-applies a nonzero
 * stored filter. The static helpers gather files of known types recursively and group them into
 * per-day ItemSource buckets.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.browser.task.DocumentsCallbackTask;
import app.browser.task.SortComparator;
import app.lifecycle2.TaskExecutor;
import app.view.ItemsView;
import contract.IndexListener;
import app.ui.helpers.DeferredTask;
import app.media3.MediaFileManager;
import app.media2.DownloadFileUtils;
import app.mvp2.BasePresenter;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DocumentsBrowserPresenter extends BasePresenter<ItemsView> implements IndexListener {
    /**
     * Last index other than 7 given to setIndex; the initial 0 means a finished scan triggers no
     * rescan.
     */
    public int currentFilter;

    @FunctionalInterface
    public interface FilterPredicate {
        boolean accept(String path);
    }

    /** Picks the document paths of one filter tab (see DocumentsTabTask). */
    public interface PathFilter {
        boolean accept2(String path);
    }

    @Override
    public final void setIndex(int index) {
        // Index 7 is never stored in currentFilter, and its task runs only while a view with a
        // context is attached.
        if (index == 7) {
            ItemsView view = this.view;
            if (view != null && view.getContext() != null) {
                DeferredTask task = new DeferredTask(this, 1);
                TaskExecutor.executor.execute(task);
            }
            return;
        }
        this.currentFilter = index;
        MediaFileManager.getInstance().scan(false, new DocumentsCallbackTask(this, index));
    }

    /**
     * Walks subdirectories depth first. listFiles returns null for a non-directory or a read
     * error, which yields an empty list for that level.
     */
    public static ArrayList collectFiles(File dir) {
        ArrayList result = new ArrayList();
        File[] files = dir.listFiles();
        if (files != null) {
            File[] entries = files;
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = entries[index];
                if (file.isDirectory()) {
                    result.addAll(collectFiles(file));
                } else if (file.isFile() && DownloadFileUtils.isKnownFileType(file.getAbsolutePath())) {
                    result.add(file);
                }
            }
        }

        return result;
    }

    public static ArrayList groupByDate(ArrayList files) {
        HashMap groups = new HashMap();
        // The key is the local calendar day of the modification time, so two files changed on the
        // same day share one ItemSource.
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        Iterator fileIter = files.iterator();

        while (fileIter.hasNext()) {
            File file = (File) fileIter.next();
            String key = formatter.format(file.lastModified());
            if (!groups.containsKey(key)) {
                ArrayList items = new ArrayList();
                file.lastModified();
                groups.put(key, new ItemSource(items));
            }

            ItemSource source = (ItemSource) groups.get(key);
            source.items.add(new PendingFile(file));
        }

        Iterator sources = groups.values().iterator();

        while (sources.hasNext()) {
            ItemSource source = (ItemSource) sources.next();
            // Only the items inside each group are sorted. The returned groups follow HashMap
            // order, not date order.
            source.items.sort(new SortComparator(0));
        }

        return new ArrayList(groups.values());
    }

    @Override
    public final void onStart() {
        // Registration here pairs with unregistration in onStop; no ScanEndEvent arrives after
        // onStop, and a screen shown again registers anew.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilePathDataUpdate(MediaFileManager.ScanEndEvent scanEndEvent) {
        // currentFilter cannot be 7 here, so every nonzero value goes through setIndex into a new
        // scan.
        if (currentFilter != 0) {
            setIndex(currentFilter);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }
}
