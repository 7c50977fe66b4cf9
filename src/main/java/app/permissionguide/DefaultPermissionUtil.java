/*
 * Lists the permission types supported on devices with no vendor-specific handling and reports
 * each one's state. getSupportedTypes offers 1, 5, 8 and 9, plus 15 on Android 11 or later. This
 * class does not override requestPermission, so PermissionUtil handles every request.
 */
package app.permissionguide;

import app.lifecycle2.Logger2;
import permission.PermissionUtil;
import permission.PermissionHelper;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;

public final class DefaultPermissionUtil extends PermissionUtil {
    static {
        String tag = Logger2.defaultTag;
    }

    @Override // permission.PermissionUtil
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        Logger2 checkerLog = PermissionHelper.logger;
        hashSet.add(5);
        hashSet.add(8);
        hashSet.add(9);
        // Type 15 is offered only when PermissionHelper.isAndroid11OrAbove returns true.
        if (PermissionHelper.isAndroid11OrAbove()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override // permission.PermissionUtil
    public final int checkPermission(int i, Context context) {
        // Type 1 gives 1 or 0 from Settings.canDrawOverlays. Types 5, 8, 9 and 15 defer to
        // PermissionHelper, and any other type, including one never listed as supported, reports
        // 1.
        if (i == 1) {
            Logger2 checkerLog = PermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (i == 5) {
            return PermissionHelper.isNotificationListenerEnabled(context);
        } else {
            if (i == 8) {
                return PermissionHelper.hasUsageStatsPermission(context);
            }
            if (i == 9) {
                return PermissionHelper.isAccessibilityEnabled(context);
            }
            return i == 15 ? PermissionHelper.canManageAllFiles() : 1;
        }
    }
}
