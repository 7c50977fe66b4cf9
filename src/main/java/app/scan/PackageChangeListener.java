/*
 * Reacts to package events in two ways. shouldHandle works only for a package other than this app
 * and only when isStarted is false. It scans the top-level entries of external storage for an APK
 * of that package, with ApkFileCallback, ApkCheckState and DeleteDialogNotifier sharing the
 * result, and returns whether one was found, posting a notification runnable first. onPackageEvent
 * reads the installed app's label and inserts or updates it in the package_to_name table.
 */
package app.scan;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import cleanbase.PackageToNameDbHelper;

import data.DbLogger;

import files.FileScanner;

import java.io.File;

import app.lifecycle2.Logger2;

import model.ApkResult;

import app.pkg.PackageListenerRegistry;

public final class PackageChangeListener implements PackageListenerRegistry.PackageListener {

    public static final Logger2 TAG_LOGGER = Logger2.forClass(PackageChangeListener.class);
    /**
     * Main-looper handler on which DeleteDialogNotifier posts its runnable, so that work runs on
     * the main thread.
     */
    public final Handler handler;

    public PackageChangeListener() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onInit() {
        TAG_LOGGER.info("==> onAppReplaced");
    }

    @Override
    public final boolean shouldHandle(final Context context, final String packageName, boolean isStarted) {
        if (isStarted) return false;
        if (context.getPackageName().equals(packageName)) return false;

        // Single-element array, so DeleteDialogNotifier can set the answer this method returns
        // after the scan.
        boolean[]  found = new boolean[1];
        DeleteDialogNotifier notifier = new DeleteDialogNotifier(
                this, packageName, found, context);

        ApkCheckState apkCheckState = new ApkCheckState(
                context, packageName, notifier);

        ApkFileCallback callback = new ApkFileCallback(apkCheckState);

        File sdCardDir = Environment.getExternalStorageDirectory();
        File[] files            = sdCardDir.listFiles();

        // The return value depends on found[0] having been set by the time this call returns.
        FileScanner.scanFiles(files, callback, 0);

        return found[0];
    }

    @Override
    public final void onPackageEvent(Context context, String packageName) {
        AppNameStore store = new AppNameStore(context);
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String appName;
        // A package that can't be found gets an empty name, which leads to the early return below,
        // so nothing is stored.
        try {
            appName = pm.getApplicationLabel(
                    pm.getApplicationInfo(packageName, 0))
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            AppNameStore.LOGGER.error("Get installed app name failed", e);
            appName = "";
        }

        if (TextUtils.isEmpty(appName)) {
            return;
        }

        String appNameInPackage = store.getAppName(packageName);
        PackageToNameDbHelper database = store.database;
        // With no stored name a new row is inserted. SQLiteDatabase.insert gives -1 on failure,
        // which the <= 0 check logs, and the info message is logged either way.
        if (TextUtils.isEmpty(appNameInPackage) && !TextUtils.isEmpty(appName)) {
            ContentValues values = new ContentValues();
            values.put("app_name", appName);
            values.put("package_name", packageName);
            if (database.openHelper.getWritableDatabase().insert("package_to_name", null, values) <= 0L) {
                DbLogger.LOGGER.error("Insert app name failed, appName: " + appName
                        + ", packageName: " + packageName, null);
            }
            AppNameStore.LOGGER.info("Insert app name, appName: " + appName +
                    " ,packageName: " + packageName);
        } else if (!TextUtils.isEmpty(appName) && !appName.equals(appNameInPackage)) {
            if (database.openHelper.getWritableDatabase().update("package_to_name",
                    MinuteUsageCollector.buildValues("app_name", appName), "package_name = ?",
                    new String[]{packageName}) <= 0) {
                DbLogger.LOGGER.error("Update app name failed, appName: " + appName
                        + ", packName: " + packageName, null);
            }
            AppNameStore.LOGGER.info("Update app name, appName: " + appName +
                    " ,packageName: " + packageName);
        } else {
            AppNameStore.LOGGER.info("An exist app name no need to update");
        }
    }

    public static final class ApkCheckState {

        public final String packageName;
        public final DeleteDialogNotifier notifier;
        public final Context context;
        /**
         * Set by ApkFileCallback on the first match, and it is also that callback's cancellation
         * answer.
         */
        public boolean apkFound = false;
        /**
         * The matched APK's label and path. Once it is set, later files are no longer checked.
         */
        public ApkResult result;

        public ApkCheckState(
                Context context,
                String packageName,
                DeleteDialogNotifier notifier) {
            this.context = context;
            this.packageName = packageName;
            this.notifier = notifier;
        }
    }
}
