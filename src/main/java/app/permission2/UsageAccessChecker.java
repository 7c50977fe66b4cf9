/*
 * Returns the AppOpsManager mode for the usage-stats op for the given uid and package.
 */
package app.permission2;

import android.app.AppOpsManager;

public final class UsageAccessChecker {
    public static int checkUsageStatsOp(AppOpsManager appOpsManager, int uid, String pkgName) {
        return appOpsManager.unsafeCheckOp("android:get_usage_stats", uid, pkgName);
    }
}
