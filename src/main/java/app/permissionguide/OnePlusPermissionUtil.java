/*
 * Handles permission types on OnePlus devices and reports their state. Requests for codes 4 and 3
 * open OnePlus-specific screens; every other request goes to PermissionUtil.
 */
package app.permissionguide;

import app.lifecycle2.Logger2;
import permission.PermissionUtil;
import permission.PermissionHelper;
import permission.PermissionGate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;

import java.util.HashSet;

public final class OnePlusPermissionUtil extends PermissionUtil {
    public static final Logger2 LOG = new Logger2("OnePlusPermissionUtil");

    @Override // permission.PermissionUtil
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(4);
        hashSet.add(3);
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
        // Types 3 and 4 report -1, while types 1, 5, 8, 9 and 15 are actually read. Every other
        // type reports 1.
        if (i == 1) {
            Logger2 checkerLog = PermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (i == 4) {
            return -1;
        } else {
            if (i == 5) {
                return PermissionHelper.isNotificationListenerEnabled(context);
            }
            if (i == 3) {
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
        int requestCode = extras.getRequestCode();
        // Code 4 starts only the guide activity; no system screen is opened first.
        if (requestCode == 4) {
            activity.startActivity(new Intent(activity, OnePlusAntiKilledGuideDialogActivity.class));
            return;
        }
        if (requestCode == 3) {
            ScanJunkActivity activity2 = (ScanJunkActivity) activity;
            try {
                Intent intent = new Intent();
                // The background-optimisation list is started by an explicit Settings component.
                // If that activity is missing, the error is logged and guide 128 is still shown
                // afterwards.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$BgOptimizeAppListActivity"));
                activity2.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LOG.error(null, e);
            }
            CommonGuideDialogActivity.showGuide(128, activity2);
            return;
        }
        // Every other code, including 1, 5, 8, 9 and 15, is handled by PermissionUtil.
        super.requestPermission(activity, extras);
    }
}
