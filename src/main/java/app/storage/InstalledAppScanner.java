/*
 * Lists installed packages that are neither system apps nor this app itself. Each one becomes an
 * AppInfo holding a trimmed label, a sort key, the version name, the first install time and the
 * installer. One instance per process is created lazily. Its constructor looks up the package
 * manager's getPackageSizeInfo method by reflection and keeps it for size queries answered through
 * IPackageStatsObserver, as PackageSizeObserver does.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.lifecycle2.Logger2;
import apps.AppInfo;
import android.content.pm.IPackageStatsObserver;

import app.util.TaskUtils;

/**
 * Obtain a list of installed apps
 *
 * */
public final class InstalledAppScanner {
    public static final Logger2 logger = Logger2.forClass(InstalledAppScanner.class);

    @SuppressLint("StaticFieldLeak")
    public static volatile InstalledAppScanner instance;

    public final Context context;
    /**
     * Stays null when the reflective lookup fails, so any user must check it before invoking.
     */
    public       Method  sizeInfoMethod;

    public InstalledAppScanner(Context context) {
        this.context = context.getApplicationContext();
        try {
            // The method is looked up on the runtime class of the package manager, with the
            // signature (String, IPackageStatsObserver).
            sizeInfoMethod = this.context.getPackageManager().getClass().getMethod(
                    "getPackageSizeInfo",
                    String.class,
                    IPackageStatsObserver.class
            );
        } catch (NoSuchMethodException e) {
            // The failure is only logged, so construction still succeeds, leaving sizeInfoMethod
            // null.
            logger.error("Create getPackageSizeInfoMethod failed", e);
        }
    }

    /**
     * Same double-checked locking as BackupDirectory: the first caller's context is kept and later
     * contexts are ignored.
     */
    public static InstalledAppScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (InstalledAppScanner.class) {
                if (instance == null) {
                    instance = new InstalledAppScanner(context);
                }
            }
        }
        return instance;
    }

    /** get installed third-party app info list*/
    public final ArrayList getUserApps() {
        Context        appContext     = context;
        PackageManager packageManager = appContext.getPackageManager();

        // Raw list holding only AppInfo objects, in the order the package manager reports the
        // packages.
        ArrayList userApps = new ArrayList();

        // get all the info of Package in the system (installed)
        List packageInfoList = packageManager.getInstalledPackages(0);
        // get the current app's PackageName.
        String packageName = appContext.getPackageName();

        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo pkgInfo = (PackageInfo) packageInfoList.get(i);
            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so only apps without it are kept; the
            // comparison with this app's own package name ignores case.
            ApplicationInfo applicationInfo = pkgInfo.applicationInfo;

            // skip system apps and the current app
            // "是3rd party应用&&信息非本app"

            if ((applicationInfo.flags & 1) == 0
                && !packageName.equalsIgnoreCase(applicationInfo.packageName)
            ) {
                AppInfo appInfo = new AppInfo(pkgInfo.packageName);
                String label = pkgInfo.applicationInfo.loadLabel(packageManager).toString();
                String trimmedAppName;
                if (label == null) {
                    trimmedAppName = null;
                } else {
                    // trim, also dropping a leading no-break space
                    trimmedAppName = label.trim();
                    if (trimmedAppName.startsWith("\u00a0")) {
                        trimmedAppName = trimmedAppName.substring(1);
                    }
                }
                if (trimmedAppName == null) {
                    appInfo.name = "";
                } else {
                    appInfo.name = trimmedAppName;
                    // The sort key is built from the upper-cased label in the default locale,
                    // converted by TaskUtils.toPinyin.
                    String upper = trimmedAppName.toUpperCase(Locale.getDefault());
                    String first = TaskUtils.toPinyin(upper);
                    if (first != null && first.length() > 0) {
                        char firstChar = first.charAt(0);
                        // A key whose first character is not a letter gets a "#" prefix, e.g.
                        // "7ZIP" becomes "#7ZIP". This groups digits and symbols apart from
                        // lettered names.
                        if (!Character.isLetter(firstChar)) {
                            first = "#".concat(first);
                        }
                    }
                    // A null conversion result falls back to "", so sortKey is never null on this
                    // branch.
                    if (first != null) {
                        appInfo.sortKey = first;
                    } else {
                        appInfo.sortKey = "";
                    }
                }
                appInfo.versionName = pkgInfo.versionName;
                appInfo.firstInstallTime = pkgInfo.firstInstallTime;

                // The installer is stored only when it is non-empty; otherwise the AppInfo keeps
                // its own default value.
                String installerPackageName = packageManager.getInstallerPackageName(pkgInfo.packageName);
                if (!TextUtils.isEmpty(installerPackageName)) {
                    appInfo.installerPackageName = installerPackageName;
                }
                userApps.add(appInfo);
            }

        }
        return userApps;
    }

    /**
     * Empty marker type; MultiCallback implements it and PackageSizeObserver stores its callback
     * under it.
     */
    public interface AppScanListener {
    }
}
