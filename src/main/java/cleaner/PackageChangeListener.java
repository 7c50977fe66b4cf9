/*
 * Handles package events for the cleaner. For a fresh install of another app, shouldHandle scans
 * external storage for an apk of that package, through ApkFileChecker and ApkDeleteTask. A
 * one-element boolean array carries the answer back, and the method returns it. onPackageEvent
 * keeps the stored app name in line with the installed label through MimeTypeChecker's appNameDao.
 * ApkCheckRequest holds the state of one apk check.
 */
package cleaner;

import app.pkg.PackageListenerRegistry;

import app.lifecycle2.Logger2;

import ui.FileSortFragment;

import db.AppNameDao;

import scanning.ScanUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class PackageChangeListener implements PackageListenerRegistry.PackageListener {
    public static final Logger2 logger = Logger2.forClass(PackageChangeListener.class);
    /**
     * Bound to the main looper, so the delete-dialog task posted by ApkDeleteTask runs on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final boolean shouldHandle(Context context, String packageName, boolean replacing) {
        // Skip if this is an update
        if (replacing) {
            return false;
        }

        //Skip if it is self
        if (context.getPackageName().equals(packageName)) {
            return false;
        }

        // Look for an apk file of this package on external storage
        boolean[] found = {false};
        // The array lets the callback write the result that this method returns.
        final ApkDeleteTask deleteTask = new ApkDeleteTask(this, packageName, found, context);

        final ApkCheckRequest request = new ApkCheckRequest(context, packageName, deleteTask);
        ApkFileChecker scanListener = new ApkFileChecker(request);

        // The scan starts from the top-level entries of external storage.
        ScanUtils.scanFiles(Environment.getExternalStorageDirectory().listFiles(),
                scanListener, 0);
        // This is read after scanFiles returns; it stays false when no apk of the package was
        // reported.
        return found[0];
    }

    @Override
    public final void onAppReplaced() {
        logger.debug("==> onAppReplaced");
    }

    @Override
    public final void onPackageEvent(Context context, String str) {
        MimeTypeChecker mimeTypeChecker = new MimeTypeChecker(context);
        Logger2 logger = MimeTypeChecker.logger;
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        String appLabel;
        try {
            // A package that cannot be found gives an empty label, and the method returns without
            // touching stored names.
            appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("Get installed app name failed", e);
            appLabel = "";
        }
        if (TextUtils.isEmpty(appLabel)) {
            return;
        }
        String storedName = mimeTypeChecker.getAppName(str);
        boolean isEmpty = TextUtils.isEmpty(storedName);
        AppNameDao appNameDao = mimeTypeChecker.appNameDao;
        // A name is inserted when none is stored, and updated when it differs. For example, stored
        // "Foo" and label "Foo Pro" lead to an update.
        if (isEmpty && !TextUtils.isEmpty(appLabel)) {
            appNameDao.insert(appLabel, str);
            logger.debug("Insert app name, appName: " + appLabel + " ,packageName: " + str);
        } else if (!TextUtils.isEmpty(appLabel) && !appLabel.equals(storedName)) {
            appNameDao.update(appLabel, str);
            logger.debug("Update app name, appName: " + appLabel + " ,packageName: " + str);
        } else {
            logger.debug("An exist app name no need to update");
        }
    }

    public static final class ApkCheckRequest {
        public final Context context;
        public final String packageName;
        /**
         * Set to true by ApkFileChecker on the first matching apk; it also tells the scan it may
         * stop.
         */
        public boolean installed = false;
        /**
         * Details of the matched apk, null until a match is found.
         */
        public FileSortFragment apkInfo;
        public final ApkCheckCallback callback;

        public ApkCheckRequest(Context context, String packageName, ApkDeleteTask apkCheckCallback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = apkCheckCallback;
        }

        public interface ApkCheckCallback {
        }
    }
}
