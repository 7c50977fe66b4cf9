/*
 * Handles permission types on OPPO devices: it lists the supported type codes, reports each type's
 * state and overrides four requests. Types 2, 4 and 7 cannot be read and report -1. Their requests
 * run dispatch objects or open guide activities. The overlay request opens the system overlay
 * settings and then starts a guide activity by class name. Unmatched codes go to PermissionUtil.
 */
package app.permissionguide;

import app.dispatch4.DispatchTask;
import app.dispatch4.TaskDispatcher2;
import app.lifecycle2.Logger2;
import permission.PermissionUtil;
import permission.PermissionHelper;
import permission.PermissionGate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.permissionguide.activity.OppoAntiKilledGuideDialogActivity;

import java.util.HashSet;

public final class OppoPermissionUtil extends PermissionUtil {
    public static final Logger2 LOG = new Logger2("OppoPermissionUtil");
    public boolean newerThanV3;

    @Override // permission.PermissionUtil
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        // Types 2, 4 and 7 are offered here even though checkPermission can only report -1 for
        // them.
        hashSet.add(1);
        hashSet.add(2);
        hashSet.add(4);
        hashSet.add(7);
        Logger2 checkerLog = PermissionHelper.logger;
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        if (PermissionHelper.isAndroid11OrAbove()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override // permission.PermissionUtil
    public final int checkPermission(int i, Context context) {
        if (i == 1) {
            Logger2 checkerLog = PermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (i == 2) {
            return -1;
        } else {
            if (i == 4) {
                return -1;
            }
            if (i == 5) {
                return PermissionHelper.isNotificationListenerEnabled(context);
            }
            if (i == 7) {
                return -1;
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
        // Codes 1, 2 and 7 cast the activity to ScanJunkActivity. Code 4 and the delegation to
        // PermissionUtil accept any Activity.
        int requestCode = extras.getRequestCode();
        if (requestCode == 1) {
            ScanJunkActivity activity2 = (ScanJunkActivity) activity;
            // The overlay settings screen is opened without a package: URI, and the guide is then
            // started on top of it.
            activity2.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
            Intent intent = new Intent();
            // The guide is addressed by class name inside this app's package and started with
            // Intent.FLAG_ACTIVITY_NEW_TASK, and "SayWhat" carries 3 to that guide.
            intent.setComponent(new ComponentName(activity2.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SayWhat", 3);
            activity2.startActivity(intent);
        } else if (requestCode == 2) {
            // Codes 2 and 7 run their dispatch objects synchronously, passing ids 8 and 6
            // respectively along with this instance and the activity.
            new DispatchTask(8, this, (ScanJunkActivity) activity).run();
        } else if (requestCode == 4) {
            activity.startActivity(new Intent(activity, OppoAntiKilledGuideDialogActivity.class));
        } else if (requestCode == 7) {
            new TaskDispatcher2(6, this, (ScanJunkActivity) activity).run();
        } else {
            super.requestPermission(activity, extras);
        }
    }
}
