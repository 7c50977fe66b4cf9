/*
 * Reports whether this process holds a runtime permission and the app op linked to it. The app op
 * is checked only after the plain permission check passes. A missing package name is replaced by
 * the first package registered for the uid. Any mode other than MODE_ALLOWED, including a missing
 * AppOpsManager on Q and later, becomes -2.
 */
package app.data;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import java.util.Objects;

public final class PermissionChecker {

    /**
     * Checks a permission and its app op for this app.
     * Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
     */
    public static int checkAppOpPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int result = context.checkPermission(permission, pid, uid);
        // Returns before any app-op lookup, so a denied permission is never reported as -2.
        if (result == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            // Permission without corresponding appop, just return
            return PackageManager.PERMISSION_GRANTED;
        }
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            // With no package for the uid, there is nothing to check the op against, so the result
            // is denied.
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packages[0];
        }
        int mode;
        // uid always comes from myUid, so this test can only fail when the package name came from
        // getPackagesForUid instead of the context.
        if (Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                mode = appOpsManager == null ? AppOpsManager.MODE_IGNORED :
                        appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // Check the op again for the package name taken from the context
                    String proxyPackageName = context.getOpPackageName();
                    // Both checks must return MODE_ALLOWED; the second one uses the op package
                    // name the context reports.
                    mode = appOpsManager == null ? AppOpsManager.MODE_IGNORED :
                            appOpsManager.checkOpNoThrow(op, uid, proxyPackageName);
                }
            } else {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                // noteProxyOpNoThrow records the access as well as returning the mode.
                mode = appOpsManager.noteProxyOpNoThrow(op, packageName);
            }
        } else {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            mode = appOpsManager.noteProxyOpNoThrow(op, packageName);
        }
        // -2: denied by the app op
        return (mode == AppOpsManager.MODE_ALLOWED) ? PackageManager.PERMISSION_GRANTED : -2;
    }
}
