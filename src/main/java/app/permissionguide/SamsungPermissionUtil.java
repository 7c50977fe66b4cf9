/*
 * Handles permission types on Samsung devices and reports their state. Type 3 cannot be read and
 * reports -1. Requests for codes 3 and 9 run task objects with this instance and the activity, and
 * all other requests go to PermissionUtil.
 */
package app.permissionguide;

import app.dispatch4.DispatchTask2;
import app.dispatch4.TaskRunnable6;
import app.lifecycle2.Logger2;
import permission.PermissionUtil;
import permission.PermissionHelper;
import permission.PermissionGate;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;

import java.util.HashSet;

public final class SamsungPermissionUtil extends PermissionUtil {
    public static final Logger2 LOG = new Logger2("SamsungPermissionUtil");

    @Override // permission.PermissionUtil
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        Logger2 checkerLog = PermissionHelper.logger;
        hashSet.add(5);
        hashSet.add(3);
        hashSet.add(8);
        hashSet.add(9);
        if (PermissionHelper.isAndroid11OrAbove()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override // permission.PermissionUtil
    public final int checkPermission(int i, Context context) {
        // Type 3 reports -1, and any unmatched type, including an unknown one, reports 1.
        if (i == 1) {
            Logger2 checkerLog = PermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (i == 3) {
            return -1;
        } else {
            if (i == 5) {
                return PermissionHelper.isNotificationListenerEnabled(context);
            }
            if (i == 8) {
                return PermissionHelper.hasUsageStatsPermission(context);
            }
            if (i == 9) {
                return PermissionHelper.isAccessibilityEnabled(context);
            }
            return i == 15 ? PermissionHelper.canManageAllFiles() : 1;
        }
    }

    @Override // permission.PermissionUtil
    public final void requestPermission(Activity activity, PermissionGate extras) {
        int requestCode = extras.getRequestCode();
        // Codes 3 and 9 run their task objects at once on the calling thread, each built with this
        // instance and the activity cast to ScanJunkActivity. Type 9's state is still read through
        // PermissionHelper.isAccessibilityEnabled.
        if (requestCode == 3) {
            new TaskRunnable6(13, this, (ScanJunkActivity) activity).run();
        } else if (requestCode == 9) {
            new DispatchTask2(7, this, (ScanJunkActivity) activity).run();
        } else {
            // Codes 1, 5, 8 and 15 are handled by PermissionUtil.
            super.requestPermission(activity, extras);
        }
    }
}
