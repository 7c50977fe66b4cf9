package junkrunner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.file2.AppUtils;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.scan.ScanFileState;
import app.scan.ScanJunkTask;

import cleaner.PackageScanListenerImpl;

import com.belrovio.mireria.ui.presenter.ScanJunkPresenter;

import junk.ApkJunkScanner;
import junk.JunkCategoryInfo;
import junk.ThumbnailJunkScanner;

import junkgroup.JunkGroup;

import junkitem.CacheJunkItem;
import junkitem.JunkFile;
import junkitem.ResidualFileJunkItem;

import model.ScanCategory;

import one.browser.video.downloader.web.navigation.R;

import ui.views.ResultsView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The junk scan of a session, run on a background thread: it walks the storage category by
 * category (0 app cache, 1 ad, 2 apk, 4 residual file, 5 more), keeping each category's progress
 * in the session's items for the scan screen, then hands the found entries, grouped by category,
 * with the preselected ones, to the screen on the main thread and stops the progress poller.
 */
public final class ScanJunkRunnable implements Runnable {
    public static final Logger2 LOG = Logger2.forClass(ScanJunkRunnable.class);
    public static final int[] CATEGORIES = {0, 1, 2, 4, 5};

    public final ScanJunkPresenter presenter;
    /**
     * True when the screen asks again (after the user granted a permission): the session's
     * earlier progress is dropped and the scan starts over.
     */
    public final boolean rescan;

    public ScanJunkRunnable(ScanJunkPresenter presenter, boolean rescan) {
        this.presenter = presenter;
        this.rescan = rescan;
    }

    @Override
    public final void run() {
        final ScanJunkTask task = presenter.scanTask;
        if (task == null) {
            return;
        }
        Context context = task.context;
        task.fileState = new ScanFileState();
        final ScanCategory[] categories = new ScanCategory[CATEGORIES.length];
        JunkCategoryInfo[] infos = new JunkCategoryInfo[CATEGORIES.length];
        synchronized (task.items) {
            if (rescan) {
                task.items.clear();
            }
            for (int i = 0; i < CATEGORIES.length; i++) {
                categories[i] = new ScanCategory(CATEGORIES[i]);
                categories[i].state = 1;
                infos[i] = new JunkCategoryInfo();
                task.items.put(CATEGORIES[i], infos[i]);
            }
        }
        HashSet<String> skipped = new HashSet<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            PackageScanListenerImpl listener = new PackageScanListenerImpl(task, infos[i], categories[i]);
            if (listener.isCancelled()) {
                return;
            }
            switch (CATEGORIES[i]) {
                case 0:
                    scanAppFolders(context, listener, true);
                    break;
                case 2:
                    new ApkJunkScanner(context, categories[i], skipped).scanThumbnails(listener);
                    break;
                case 4:
                    scanAppFolders(context, listener, false);
                    break;
                case 5:
                    new ThumbnailJunkScanner(context, categories[i], skipped).scanThumbnails(listener);
                    break;
                default:
                    // Ad files are named by the junk rules database, which this scan does not
                    // read, so the ad category finds nothing here.
                    break;
            }
            infos[i].status = 2;
        }
        if (task.cancelled) {
            return;
        }
        final ArrayList<JunkGroup> groups = new ArrayList<>();
        final HashSet<JunkFile> selected = new HashSet<>();
        int[] titles = {R.string.item_title_cache_junk, R.string.item_title_ad_junk,
                R.string.item_title_obsolete_apk, R.string.item_title_residual_files, R.string.item_title_clean_more};
        for (int i = 0; i < CATEGORIES.length; i++) {
            ArrayList<JunkFile> items = new ArrayList<>();
            synchronized (categories[i].items) {
                for (Object item : categories[i].items) {
                    items.add((JunkFile) item);
                }
            }
            if (items.isEmpty()) {
                continue;
            }
            for (JunkFile item : items) {
                if (item.selected) {
                    selected.add(item);
                }
            }
            groups.add(new JunkGroup(context.getString(titles[i]), items, CATEGORIES[i], false));
        }
        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                // The poller stops with the scan; a session replaced meanwhile gets nothing.
                presenter.running = false;
                ResultsView view = (ResultsView) presenter.view;
                if (view != null && presenter.scanTask == task) {
                    view.showSelection(groups, selected);
                }
            }
        });
    }

    /**
     * Walks the app folders of external storage (Android/data, and Android/obb for residual
     * files). For the cache category, each installed app's non-empty cache folder becomes an
     * entry; for the residual category, each folder of an app that is no longer installed does.
     */
    public static void scanAppFolders(Context context, PackageScanListenerImpl listener, boolean cache) {
        File root = Environment.getExternalStorageDirectory();
        String[] parents = cache ? new String[]{"Android/data"} : new String[]{"Android/data", "Android/obb"};
        PackageManager packageManager = context.getPackageManager();
        for (String parent : parents) {
            File[] folders = new File(root, parent).listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                if (listener.isCancelled()) {
                    return;
                }
                String packageName = folder.getName();
                if (!folder.isDirectory() || packageName.equals(context.getPackageName())) {
                    continue;
                }
                boolean installed;
                try {
                    packageManager.getPackageInfo(packageName, 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (installed != cache) {
                    continue;
                }
                File target = cache ? new File(folder, "cache") : folder;
                long size = target.exists() ? FileUtils.getTotalSize(target) : 0;
                if (size <= 0) {
                    continue;
                }
                JunkFile item;
                if (cache) {
                    CacheJunkItem cacheItem = new CacheJunkItem(packageName);
                    cacheItem.paths.add(target.getAbsolutePath());
                    cacheItem.name = AppUtils.getAppLabel(context, packageName);
                    item = cacheItem;
                } else {
                    ResidualFileJunkItem residualItem = new ResidualFileJunkItem(packageName);
                    residualItem.paths.add(target.getAbsolutePath());
                    residualItem.name = packageName;
                    item = residualItem;
                }
                if (item.name == null) {
                    item.name = packageName;
                }
                item.size.set(size);
                item.description = context.getString(R.string.junk_item_safe_to_clean);
                item.selected = true;
                listener.addSize(size);
                listener.addResult(item);
            }
        }
        LOG.debug("App folders scanned, cache: " + cache);
    }
}
