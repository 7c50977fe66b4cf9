/*
 * Turns groups of CleanItem rules into junk entries inside the scan categories. run reads the type
 * of each group's first item to pick a category key and item class. Type 2 goes to category 4 as a
 * ResidualFileJunkItem, type 1 to category 0 as a CacheJunkItem, and type 3 to category 1 as an
 * AdJunkItem. Type 4 names apk folders that scanApkDirectory lists into category 2.
 * collectJunkPaths expands rules into sized absolute paths and adds the sizes to the item and
 * category counters. Categories may be filled from several threads, so additions lock
 * category.items, and counters use addAndGet.
 */
package cleaner;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.file2.AppUtils;
import app.file2.FileUtils;

import app.lifecycle2.Logger2;

import collections.CollectionUtils;

import junkitem.AdJunkItem;
import junkitem.CacheJunkItem;
import junkitem.JunkFile;
import junkitem.ResidualFileJunkItem;
import junkitem.ResidualJunkItem;

import app.scan.AppNameStore;
import app.scan.ScanFileState;

import model.CleanItem;
import model.ScanCategory;

import junkutil.JunkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class JunkScanner implements Runnable {
    public static final Logger2 logger = Logger2.forClass(JunkScanner.class);
    /**
     * Supplies the installed app name; when it returns empty, the rule's stored appName is used
     * instead.
     */
    public final AppNameStore appNameResolver;
    /**
     * Looked up by the keys 0, 1, 2 and 4 in this class.
     */
    public final SparseArray<ScanCategory> categories;
    public final ScanFileState callback;
    public final Context context;
    /**
     * Each group must hold at least one item, because run reads get(0) before its emptiness
     * checks.
     */
    public final List<List<CleanItem>> paths;

    public interface ScanCallback {
    }

    public JunkScanner(Context context, List<List<CleanItem>> groups, SparseArray<ScanCategory> categories, ScanFileState callback) {
        this.context = context.getApplicationContext();
        this.paths = groups;
        this.categories = categories;
        this.callback = callback;
        this.appNameResolver = new AppNameStore(this.context);
    }

    @NonNull
    public static ArrayList collectJunkPaths(List list, JunkFile app, ScanCategory category) {
        ArrayList collected = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CleanItem cleanItem = (CleanItem) it.next();
            String str = cleanItem.path;
            if (str.contains(">_<")) {
                ArrayList expanded = new ArrayList();
                JunkUtils.findMatching(Environment.getExternalStorageDirectory(), JunkUtils.toRegex(str), -1, expanded);
                collected.addAll(expanded);
            } else {
                collected.add(new File(Environment.getExternalStorageDirectory(), cleanItem.path).getAbsolutePath());
            }
        }
        ArrayList valid = new ArrayList();
        Iterator it2 = collected.iterator();
        while (it2.hasNext()) {
            String str2 = (String) it2.next();
            // For a CacheJunkItem, the package's own cache folder is excluded. For example, with
            // package com.foo, ".../Android/data/com.foo/cache/img" is skipped.
            if (app instanceof CacheJunkItem) {
                CacheJunkItem dataNode = (CacheJunkItem) app;
                if (str2.contains("/Android/data/" + dataNode.packageName + "/cache")) {
                    String message = "ignore cache in pattern from " + dataNode.packageName;
                    logger.debug(message);
                    continue;
                }
            }
            File file = new File(str2);
            long totalSize = FileUtils.getTotalSize(file);
            // Missing or empty paths have total size 0 and are left out.
            if (totalSize > 0) {
                valid.add(file.getAbsolutePath());
                app.size.addAndGet(totalSize);
                category.totalSize.addAndGet(totalSize);
                category.selectedSize.addAndGet(totalSize);
            }
        }
        return valid;
    }

    /**
     * Lists only the direct children of the folder, with no recursion. It takes files whose name
     * ends in ".apk" in any letter case and have a nonzero length.
     */
    public final void scanApkDirectory(File file) {
        AppUtils.ApkInfo apkInfo;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File file2 : files) {
                    if (!file2.getName().toLowerCase().endsWith(".apk")) {
                        continue;
                    }
                    ScanCategory category = this.categories.get(2);
                    if (file2.length() > 0) {
                        apkInfo = AppUtils.getApkInfo(this.context.getPackageManager(), file2);
                        ResidualJunkItem junk = new ResidualJunkItem(file2.getAbsolutePath());
                        // An apk that can be parsed is selected only when getAppType returns 0; a
                        // broken apk gets state -1, is always selected and is named after its
                        // file.
                        if (apkInfo != null) {
                            junk.versionName = apkInfo.versionName;
                            junk.size.set(file2.length());
                            junk.installState = JunkUtils.getAppType(this.context, apkInfo);
                            junk.selected = junk.installState == 0;
                            junk.name = apkInfo.appName;
                            Context context = this.context;
                            junk.description = context.getString(R.string.junk_apk_description, JunkUtils.getDescription(context, junk), junk.versionName);
                        } else {
                            logger.warn("Fail to get app data from apk, apk is broken, path: " + file2.getAbsolutePath());
                            junk.versionName = this.context.getString(R.string.junk_apk_unknown_version);
                            junk.size.set(file2.length());
                            junk.installState = -1;
                            junk.selected = true;
                            junk.name = file2.getName();
                            Context context2 = this.context;
                            junk.description = context2.getString(R.string.junk_apk_description, JunkUtils.getDescription(context2, junk), junk.versionName);
                        }
                        // The total always grows, and the selected size grows only for selected
                        // apks. For example, a 10 MB apk with state 1 adds 10 MB to the total
                        // only.
                        category.totalSize.addAndGet(junk.size.get());
                        if (junk.selected) {
                            category.selectedSize.addAndGet(junk.size.get());
                        }
                        // Other threads may add to the same category, so the list is locked.
                        synchronized (category.items) {
                            category.items.add(junk);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        List<List<CleanItem>> list = this.paths;
        if (list != null && !list.isEmpty()) {
            for (List<CleanItem> list2 : this.paths) {
                // Cancellation is checked once per group, so a group already being processed runs
                // to the end.
                if (this.callback.cancelled) {
                    return;
                }
                // The whole group is handled according to its first item's type; groups of any
                // other type are ignored.
                int i = list2.get(0).type;
                if (i == 2) {
                    if (CollectionUtils.isEmpty(list2)) {
                        continue;
                    } else {
                        ScanCategory scanCategory = this.categories.get(4);
                        CleanItem cleanItem = list2.get(0);
                        ResidualFileJunkItem residualJunk = new ResidualFileJunkItem(cleanItem.packageName);
                        ArrayList collectJunkPaths = collectJunkPaths(list2, residualJunk, scanCategory);
                        // A group whose rules produce no sized paths creates no junk entry, though
                        // nothing was added to the counters either.
                        if (CollectionUtils.isEmpty(collectJunkPaths)) {
                            continue;
                        } else {
                            // The installed app name wins over the name stored with the rule.
                            String appName = this.appNameResolver.getAppName(cleanItem.packageName);
                            if (TextUtils.isEmpty(appName)) {
                                appName = cleanItem.appName;
                            }
                            residualJunk.name = appName;
                            residualJunk.paths = collectJunkPaths;
                            residualJunk.description = this.context.getString(R.string.junk_item_safe_to_clean);
                            residualJunk.selected = true;
                            synchronized (scanCategory.items) {
                                scanCategory.items.add(residualJunk);
                            }
                        }
                    }
                } else if (i == 1) {
                    if (CollectionUtils.isEmpty(list2)) {
                        continue;
                    } else {
                        ScanCategory scanCategory2 = this.categories.get(0);
                        CleanItem cleanItem2 = list2.get(0);
                        CacheJunkItem appDataJunk = new CacheJunkItem(cleanItem2.packageName);
                        ArrayList collectJunkPaths2 = collectJunkPaths(list2, appDataJunk, scanCategory2);
                        if (CollectionUtils.isEmpty(collectJunkPaths2)) {
                            continue;
                        } else {
                            String appName2 = this.appNameResolver.getAppName(cleanItem2.packageName);
                            if (TextUtils.isEmpty(appName2)) {
                                appName2 = cleanItem2.appName;
                            }
                            appDataJunk.name = appName2;
                            appDataJunk.paths = collectJunkPaths2;
                            appDataJunk.description = this.context.getString(R.string.junk_item_safe_to_clean);
                            appDataJunk.selected = true;
                            synchronized (scanCategory2.items) {
                                scanCategory2.items.add(appDataJunk);
                            }
                        }
                    }
                } else if (i == 3) {
                    if (CollectionUtils.isEmpty(list2)) {
                        continue;
                    } else {
                        ScanCategory scanCategory3 = this.categories.get(1);
                        CleanItem cleanItem3 = list2.get(0);
                        AdJunkItem pathJunk = new AdJunkItem();
                        ArrayList collectJunkPaths3 = collectJunkPaths(list2, pathJunk, scanCategory3);
                        if (CollectionUtils.isEmpty(collectJunkPaths3)) {
                            continue;
                        } else {
                            String appName3 = this.appNameResolver.getAppName(cleanItem3.packageName);
                            if (TextUtils.isEmpty(appName3)) {
                                appName3 = cleanItem3.appName;
                            }
                            pathJunk.name = appName3;
                            pathJunk.paths = collectJunkPaths3;
                            pathJunk.description = this.context.getString(R.string.junk_item_safe_to_clean);
                            pathJunk.selected = true;
                            synchronized (scanCategory3.items) {
                                scanCategory3.items.add(pathJunk);
                            }
                        }
                    }
                } else if (i == 4 && !CollectionUtils.isEmpty(list2)) {
                    for (CleanItem cleanItem4 : list2) {
                        String str = cleanItem4.path;
                        if (str.contains(">_<")) {
                            String regex = JunkUtils.toRegex(cleanItem4.path);
                            ArrayList arrayList = new ArrayList();
                            JunkUtils.findMatching(Environment.getExternalStorageDirectory(), regex, -1, arrayList);
                            if (CollectionUtils.isEmpty(arrayList)) {
                                continue;
                            } else {
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    scanApkDirectory(new File((String) it.next()));
                                }
                            }
                        } else {
                            scanApkDirectory(new File(Environment.getExternalStorageDirectory(), cleanItem4.path));
                        }
                    }
                }
            }
        }
    }
}
