/*
 * Presenter for the installed-apps screen. loadApps runs AppListLoadTask, whose onPostRun stores
 * the list, shows it and starts CacheSizeTask and LastUsedTimeTask. Those tasks fill the shared
 * TimestampLookup with total bytes per package and the TimestampStore with last-visible times,
 * then notify the view. Usage access is checked in onTakeView and again in onResume, which starts
 * both scans once access appears. Uninstalls run one package at a time from pendingPackages:
 * onAppUninstalled moves the queue forward and reloads the list when the queue is empty.
 * onDropView cancels every task, clears their callbacks and empties both stores.
 */
package com.belrovio.appmanager.ui.presenter;

import android.annotation.SuppressLint;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.unity3d.services.core.webview.d_2;

import app.analytics.EventTracker;
import app.util.TaskUtils;
import app.backup.BackupAppTask;
import app.lifecycle2.Logger2;
import appmanager.AppManagerPresenter2;
import contract.AppManagerView;
import apps.AppInfo;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;
import app.storage.InstalledAppScanner;
import app.storage.TimestampLookup;
import app.storage.TimestampStore;
import app.task.AsyncTaskWrapper;
import permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class AppManagerPresenter extends BasePresenter implements AppManagerPresenter2 {
    public static final Logger2 LOG = Logger2.getLogger(AppManagerPresenter.class);
    /**
     * Each callback is created once and given to every task of its kind; the task's onPostRun
     * reaches this presenter through it, until onDropView sets the task's callback to null.
     */
    public final AppListCallback appListCallback = new AppListCallback(this);
    /**
     * The cache and last-used tasks read the presenter back from this object's field a in
     * onPostRun.
     */
    public final d_2 cacheSizeCallback = new d_2(this);
    public final d_2 lastUsedCallback = new d_2(this);
    public final AppSizeCallback sizeCallback = new AppSizeCallback(this);
    public InstalledAppScanner appHelper;
    public List<AppInfo> apps;
    /**
     * True while usage access is missing on API 26 or later. onResume shows the loading state
     * while it is true, and starts the deferred scans when it turns false.
     */
    public boolean needPermission = false;
    public boolean scanRequested = false;
    public CacheSizeTask cacheSizeTask;
    public BackupAppTask packageSizeTask;
    /**
     * Queue of package names still to uninstall. showNextPending takes the head off before each
     * prompt, and loadApps empties it.
     */
    public ArrayList pendingPackages;
    public AppListLoadTask appListTask;
    public LastUsedTimeTask lastUsedTask;

    @Override
    public final void onTakeView(MvpView uiView) {
        LOG.debug("==> onTakeView");
        AppManagerView appManagerView = (AppManagerView) uiView;
        appHelper = InstalledAppScanner.getInstance(appManagerView.getContext());
        // The permission check uses a scanner looked up with the view itself cast to
        // AppManagerActivity, so any other view type makes this cast throw.
        InstalledAppScanner appHelper2 = InstalledAppScanner.getInstance((AppManagerActivity) uiView);
        boolean stageOk = false;
        // Only a return value of 1 counts as granted; below API 26 the check is skipped and access
        // is treated as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionHelper.hasUsageStatsPermission(appHelper2.context) == 1) {
                stageOk = true;
            }
        } else {
            stageOk = true;
        }
        this.needPermission = !stageOk;
    }

    @Override
    public final void onResume() {
        AppManagerView appManagerView = (AppManagerView) view;
        if (appManagerView == null) {
            return;
        }
        // The old flag is saved before the check so that a change from missing to granted can be
        // spotted. For example, if access was missing at onTakeView and the user grants it in
        // settings, then neededPermission is true and ok is true, so the scans start and the
        // loading state is hidden. The flag is never set back to true here, even if access is
        // later revoked.
        boolean neededPermission = needPermission;
        boolean ok = false;
        InstalledAppScanner appHelper2 = InstalledAppScanner.getInstance(appManagerView.getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionHelper.hasUsageStatsPermission(appHelper2.context) == 1) {
                ok = true;
            }
        } else {
            ok = true;
        }
        // Usage access was granted while the screen was away: start the scans now
        if (neededPermission && ok) {
            needPermission = false;
            startCacheScan();
            startLastUsedScan();
        }
        if (needPermission) {
            appManagerView.showLoadingState();
        } else {
            appManagerView.hideLoadingState();
        }
    }

    @Override
    public final void onDropView() {
        // Each task is cancelled and its callback cleared. The onPostRun handlers test the
        // callback for null, so a result that arrives late does nothing.
        if (appListTask != null) {
            appListTask.cancel(true);
            appListTask.callback = null;
            appListTask = null;
        }
        if (cacheSizeTask != null) {
            cacheSizeTask.cancel(true);
            cacheSizeTask.callback = null;
            cacheSizeTask = null;
        }
        if (lastUsedTask != null) {
            lastUsedTask.cancel(true);
            lastUsedTask.callback = null;
            lastUsedTask = null;
        }
        if (packageSizeTask != null) {
            packageSizeTask.cancel(true);
            packageSizeTask.listener = null;
            packageSizeTask = null;
        }

        // The lock is the store instance itself, the same lock CacheSizeTask holds around its put
        // and post.
        final TimestampLookup cacheStore = TimestampLookup.getInstance();
        synchronized (cacheStore) {
            cacheStore.values.clear();
        }

        final TimestampStore lastUsedStore = TimestampStore.getInstance();
        synchronized (lastUsedStore) {
            lastUsedStore.values.clear();
        }
    }

    @Override
    public final void loadApps() {
        // The queue is cleared even when no view is attached, so a reload always drops any
        // uninstalls still waiting.
        if (pendingPackages != null) {
            pendingPackages.clear();
        }
        AppManagerView appManagerView = (AppManagerView) view;
        if (appManagerView == null) {
            return;
        }
        // Replacing the field without cancelling means onDropView can reach only the most recent
        // list task.
        appListTask = new AppListLoadTask(appManagerView.getContext());
        appListTask.callback = appListCallback;
        TaskUtils.executeParallel(appListTask, new Void[0]);
    }

    @Override
    public final void backupApps(HashSet packages) {
        if ((AppManagerView) view == null) {
            return;
        }
        // Only this multi-package entry sets the flag; backupApp goes straight to startSizeScan.
        scanRequested = true;
        startSizeScan(packages);
    }

    public final void startSizeScan(Set<String> packages) {
        final AppManagerView appsView = (AppManagerView) view;
        if (appsView == null) {
            return;
        }
        if (appsView == null) {
            return;
        }
        // Each call replaces the field, and onDropView cancels only the task held here.
        packageSizeTask = new BackupAppTask(appsView.getContext(), packages);
        packageSizeTask.listener = sizeCallback;
        TaskUtils.executeParallel(packageSizeTask, new Void[0]);
    }

    @Override
    public final void performAppAction(String packageName) {
        // TextUtils.isEmpty covers null and "", so nothing is shared for either. Otherwise the
        // package name becomes the id query value of a store details link passed to shareText.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        final String url = "https://play.google.com/store/apps/details?id=" + packageName;
        final AppManagerView appManagerView = (AppManagerView) view;
        if (appManagerView != null) {
            appManagerView.shareText(url);
        }
    }

    @Override
    public final void uninstallPackages(Set<String> packages) {
        if (packages != null) {
            // Copying replaces any earlier queue. The order of uninstall prompts follows the set's
            // iteration order.
            pendingPackages = new ArrayList(packages);
            showNextPending();
        }
    }

    /**
     * Returns true while the queue is non-empty, even without a view; in that case nothing is
     * removed and the same head is used next time. Example: with queue [a, b], the first call
     * prompts for a, onAppUninstalled prompts for b, and the third call returns false.
     */
    public final boolean showNextPending() {
        if (pendingPackages == null || pendingPackages.size() <= 0) {
            return false;
        }

        final String packageName = (String) pendingPackages.get(0);
        AppManagerView appManagerView = (AppManagerView) view;
        if (appManagerView != null) {
            // remove(Object) drops the first match, which is the head just read.
            pendingPackages.remove(packageName);
            appManagerView.uninstallApp(packageName);
        }

        return true;
    }

    @Override
    public final void backupApp(String packageName) {
        final Set<String> packages = new HashSet<>();
        packages.add(packageName);
        startSizeScan(packages);
    }

    @Override
    public final void onAppUninstalled() {
        // The event is reported and the list reloaded only once the queue is empty. This also
        // happens on the first call when no queue was ever set.
        if (!showNextPending()) {
            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("result", "uninstall");
            tracker.trackEvent("user_app_complete", params);

            loadApps();
        }
    }

    public final void startLastUsedScan() {
        AppManagerView appManagerView = (AppManagerView) view;
        // This does nothing until the list has loaded. AppListLoadTask.onPostRun starts both scans
        // after storing the list.
        if (appManagerView != null && this.apps != null) {
            lastUsedTask = new LastUsedTimeTask(appManagerView.getContext(), this.apps);
            lastUsedTask.callback = lastUsedCallback;
            TaskUtils.executeParallel(lastUsedTask, new Void[0]);
        }
    }

    public final void startCacheScan() {
        AppManagerView appManagerView = (AppManagerView) view;
        // Does nothing until the list has loaded. As with the other starters, a new task replaces
        // the field without cancelling the one already running.
        if (appManagerView != null && this.apps != null) {
            cacheSizeTask = new CacheSizeTask(appManagerView.getContext(), this.apps);
            cacheSizeTask.callback = cacheSizeCallback;
            TaskUtils.executeParallel(cacheSizeTask, new Void[0]);
        }
    }

    /** The callback of an APK backup (evnotor.BackupApkTask); when it is done the app list is loaded again. */
    public final class BackupApkCallback {
        public final AppManagerPresenter outer = AppManagerPresenter.this;
    }

    /**
     * Holds the presenter for AppListLoadTask. Setting the task's callback to null cuts the task
     * off from this presenter.
     */
    public static final class AppListCallback {
        public final AppManagerPresenter presenter;

        public AppListCallback(AppManagerPresenter presenter) {
            this.presenter = presenter;
        }
    }

    public static final class AppListLoadTask extends AsyncTaskWrapper {
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public AppListCallback callback;

        public AppListLoadTask(Context appContext) {
            // Only the application context is kept, so a running task holds no reference to the
            // screen's activity.
            this.appContext = appContext.getApplicationContext();
        }

        @Override
        public final Object runInBackground(Object[] params) {
            List<AppInfo> apps = InstalledAppScanner.getInstance(appContext).getUserApps();
            return apps;
        }

        @Override
        public final void onPostRun(Object result) {
            // The result must be the list returned by runInBackground; the cast is unchecked.
            List<AppInfo> apps = (List<AppInfo>) result;
            if (callback != null) {
                AppManagerPresenter presenter = callback.presenter;
                // The list is stored even when the view is gone, so onResume can start the scans
                // later. The scans check the view themselves.
                presenter.apps = apps;
                AppManagerView appManagerView = (AppManagerView) presenter.view;
                if (appManagerView != null) {
                    appManagerView.showApps(apps);
                }
                presenter.startCacheScan();
                presenter.startLastUsedScan();
            }
        }
    }

    /** Listener handed to {@link BackupAppTask}. */
    public static final class AppSizeCallback {
        public final AppManagerPresenter presenter;

        public AppSizeCallback(AppManagerPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Records the storage size of each listed app in TimestampLookup and reports completion to the
     * view.
     */
    public static final class CacheSizeTask extends AsyncTaskWrapper {
        public final List<AppInfo> packages;
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public d_2 callback;

        public CacheSizeTask(Context appContext, List<AppInfo> packages) {
            this.appContext = appContext.getApplicationContext();
            this.packages = packages;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            InstalledAppScanner appHelper = InstalledAppScanner.getInstance(appContext);
            List<AppInfo> apps = packages;
            boolean success = false;
            // Below API 26 nothing is queried and the result stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Logger2 log = InstalledAppScanner.logger;
                Context context = appHelper.context;
                if (PermissionHelper.hasUsageStatsPermission(context) != 1) {
                    log.error("No permission: android.permission.PACKAGE_USAGE_STATS", null);
                } else {
                    // The set gives quick membership tests while walking every installed package.
                    // Installed packages that are not in the list are skipped.
                    HashSet<String> packageNames = new HashSet<>();
                    for (AppInfo app : apps) {
                        packageNames.add(app.packageName);
                    }
                    StorageStatsManager storageStatsManager =
                            (StorageStatsManager) context.getSystemService("storagestats");
                    if (storageStatsManager == null) {
                        log.error("StorageStatsManager is null", null);
                    } else {
                        try {
                            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
                            int size = installedPackages.size();
                            for (int i = 0; i < size; i++) {
                                PackageInfo info = installedPackages.get(i);
                                if (packageNames.contains(info.packageName)) {
                                    // Only the default internal volume is queried, for the current
                                    // user.
                                    UUID uuid = StorageManager.UUID_DEFAULT;
                                    StorageStats stats = storageStatsManager.queryStatsForPackage(uuid,
                                            info.packageName, android.os.Process.myUserHandle());
                                    log.debug(info.packageName + " cache size: " + stats.getCacheBytes());
                                    // Cache, app and data bytes are added together. Example: 1000
                                    // + 20000 + 5000 gives 26000, which is stored and announced. A
                                    // total of 0 is neither stored nor announced.
                                    long totalSize = stats.getCacheBytes() + stats.getAppBytes() + stats.getDataBytes();
                                    if (totalSize > 0L) {
                                        String packageName = info.packageName;
                                        final TimestampLookup cacheStore = TimestampLookup.getInstance();
                                        // The put and the event happen under the store lock, so a
                                        // clear from onDropView cannot fall between them.
                                        synchronized (cacheStore) {
                                            cacheStore.values.put(packageName, totalSize);
                                            EventBus eventBus = EventBus.getDefault();
                                            TimestampLookup.NameHolder event = new TimestampLookup.NameHolder();
                                            event.name = packageName;
                                            eventBus.post(event);
                                        }
                                    }
                                }
                            }
                            success = true;
                        } catch (Exception e) {
                            log.error("Failed to get system cache", e);
                        }
                    }
                }
            }
            InstalledAppScanner.logger.debug("scan apps storage size result: " + success);
            return success;
        }

        @Override
        public final void onPostRun(Object result) {
            Boolean isSuccess = (Boolean) result;
            if (callback != null) {
                // The view is notified whether the scan succeeded or not; the Boolean result is
                // not checked.
                BasePresenter presenter = (AppManagerPresenter) callback.a;
                LOG.debug("LoadAllAppsSize Completed");
                final AppManagerView uiView = (AppManagerView) presenter.view;
                if (uiView != null) {
                    uiView.notifyLoadAppSizeCompleted();
                }
            }
        }
    }

    /**
     * Records the most recent use time of each listed app in TimestampStore and reports completion
     * to the view.
     */
    public static final class LastUsedTimeTask extends AsyncTaskWrapper {
        public final List<AppInfo> packages;
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public d_2 callback;

        public LastUsedTimeTask(Context appContext, List<AppInfo> packages) {
            this.appContext = appContext.getApplicationContext();
            this.packages = packages;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            InstalledAppScanner appHelper = InstalledAppScanner.getInstance(appContext);
            Logger2 log = InstalledAppScanner.logger;
            Context context = appHelper.context;
            // Unlike CacheSizeTask there is no API level check here; the permission result alone
            // decides.
            boolean granted = PermissionHelper.hasUsageStatsPermission(context) == 1;
            boolean success = false;
            if (!granted) {
                log.error("No permission: android.permission.PACKAGE_USAGE_STATS", null);
            } else {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
                if (usageStatsManager == null) {
                    log.error("UsageStatsManager is null", null);
                } else {
                    HashSet<String> packageNames = new HashSet<>();
                    for (AppInfo app : packages) {
                        packageNames.add(app.packageName);
                    }
                    try {
                        // The query window runs from 30 days before now up to now.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -30);
                        HashMap<String, Long> latest = new HashMap<>();
                        for (UsageStats stats : usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                                calendar.getTimeInMillis(), System.currentTimeMillis())) {
                            // Each name leaves packageNames after its first record, so later
                            // records for the same package get in through latest. Example: records
                            // at 100, then 300, then 200 store 100, then 300, and skip 200 because
                            // it is not greater.
                            if (packageNames.contains(stats.getPackageName())
                                    || latest.containsKey(stats.getPackageName())) {
                                long lastTimeVisible;
                                // API 29 and later use the last time the app was visible; earlier
                                // versions use the last time stamp of the record.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    lastTimeVisible = stats.getLastTimeVisible();
                                } else {
                                    lastTimeVisible = stats.getLastTimeStamp();
                                }
                                Long previous = latest.get(stats.getPackageName());
                                if (previous == null || lastTimeVisible > previous) {
                                    latest.put(stats.getPackageName(), lastTimeVisible);
                                    // A time of 0 is stored as -1, the same value used for apps
                                    // with no records.
                                    if (lastTimeVisible == 0L) {
                                        TimestampStore.getInstance().setTimestamp(-1L, stats.getPackageName());
                                    } else {
                                        TimestampStore.getInstance().setTimestamp(lastTimeVisible, stats.getPackageName());
                                    }
                                }
                                // The latest record for a package wins. Removing the name keeps
                                // it out of the never-used marking below.
                                packageNames.remove(stats.getPackageName());
                            }
                        }
                        // Apps without usage records in the period are marked as never used
                        for (String packageName : packageNames) {
                            TimestampStore.getInstance().setTimestamp(-1L, packageName);
                        }
                        success = true;
                    } catch (Exception e) {
                        // If this fails partway, earlier timestamps stay written, the -1 marking
                        // of the remaining apps is skipped, and the result is false.
                        log.error("Failed to get system cache", e);
                    }
                }
            }
            return success;
        }

        @Override
        public final void onPostRun(Object result) {
            Boolean isSuccess = (Boolean) result;
            if (callback != null) {
                // As in CacheSizeTask, the view is told the scan finished whether or not it
                // succeeded.
                BasePresenter presenter = (AppManagerPresenter) callback.a;
                LOG.debug("LoadAllAppsLastUsedTime Completed");
                final AppManagerView uiView = (AppManagerView) presenter.view;
                if (uiView != null) {
                    uiView.showLoadAppLastUsedTimeCompleted();
                }
            }
        }
    }
}
