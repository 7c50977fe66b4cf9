/*
 * Handles permission types on MIUI devices: it lists the supported type codes, reports their state
 * as 1, 0 or -1, and sends each request to a MIUI or Android settings screen followed by a guide.
 * Most per-app permissions go through openMiuiPermissionEditor, which selects the editor activity
 * from the MIUI version property and shows a guide id chosen by the request code. Type 10 is read
 * through a reflective AppOpsManager call, and unmatched types report -1 rather than 1. The
 * accessibility request tries a direct Settings fragment first and falls back to PermissionHelper
 * if that throws.
 */
package app.permissionguide;

import one.browser.video.downloader.web.navigation.R;
import app.dispatch4.ActionRunnable;
import app.dispatch4.TaskDispatcher;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import permission.PermissionUtil;
import permission.PermissionManager;
import permission.PermissionHelper;
import permission.PermissionGate;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

import java.util.HashSet;

public final class MiuiPermissionUtil extends PermissionUtil {
    public static final Logger2 LOG = Logger2.forClass(MiuiPermissionUtil.class);

    /**
     * Starts the system Settings activity directly on the accessibility-service toggle fragment,
     * passing this package and the configured label in the fragment-arguments bundle. It then
     * launches the animated enable guide. requestPermission treats any exception thrown here as
     * the signal to use its fallback.
     */
    public static void openAccessibilityServiceSettings(ScanJunkActivity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        String packageName = activity.getPackageName();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.putExtra(":android:show_fragment_short_title", 0);
        intent.putExtra(":android:show_fragment_args", 0);
        intent.putExtra(":android:show_fragment_title", 0);
        intent.putExtra(":android:no_headers", true);
        intent.putExtra("setting:ui_options", 1);
        Bundle bundle = new Bundle();
        PermissionManager.getInstance().getConfig().getClass();
        bundle.putString("summary", null);
        bundle.putString("title", PermissionManager.getInstance().getConfig().getLabel());
        PermissionManager.getInstance().getConfig().getClass();
        bundle.putString("preference_key", packageName + "/null");
        bundle.putParcelable("component_name", new ComponentName(packageName, null));
        bundle.putBoolean("checked", false);
        intent.putExtra(":android:show_fragment", "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
        // This replaces the 0 stored under the same key above, because a later putExtra overwrites
        // the earlier value.
        intent.putExtra(":android:show_fragment_args", bundle);
        activity.startActivity(intent);
        CommonAnimGuideEnableDialogActivity.launch(activity, activity.getString(R.string.permission_accessibility_service), activity.getString(R.string.app_name), false);
    }

    public static void openMiuiPermissionEditor(Activity activity, int i) {
        Intent intent;
        // Only a property equal to "v6" or "v7", ignoring case, selects
        // AppPermissionsEditorActivity. Any other value, including a missing property, selects
        // PermissionsEditorActivity.
        if (!"v6".equalsIgnoreCase(AppUtils.getSystemProperty("ro.miui.ui.version.name")) && !"v7".equalsIgnoreCase(AppUtils.getSystemProperty("ro.miui.ui.version.name"))) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        } else {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        }
        // Guide i is shown only if startActivity returns normally. On any failure the error is
        // logged and no guide appears.
        try {
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuide(i, activity);
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    @Override // permission.PermissionUtil
    public final HashSet getSupportedTypes() {
        // Twelve fixed types, plus 15 when running on Android 11 or later.
        HashSet hashSet = new HashSet();
        hashSet.add(10);
        hashSet.add(4);
        hashSet.add(2);
        hashSet.add(6);
        hashSet.add(1);
        hashSet.add(11);
        Logger2 checkerLog = PermissionHelper.logger;
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        hashSet.add(13);
        hashSet.add(3);
        hashSet.add(14);
        if (PermissionHelper.isAndroid11OrAbove()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override // permission.PermissionUtil
    public final int checkPermission(int i, Context context) {
        // Unlike the other vendor classes, types not matched here report -1 rather than 1. These
        // include 2, 3, 4, 6, 11, 13, 14 and any unknown type.
        if (i == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (i == 8) {
            return PermissionHelper.hasUsageStatsPermission(context);
        }
        if (i == 9) {
            return PermissionHelper.isAccessibilityEnabled(context);
        }
        if (i == 5) {
            return PermissionHelper.isNotificationListenerEnabled(context);
        }
        if (i != 10) {
            return i == 15 ? PermissionHelper.canManageAllFiles() : -1;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        // Without an AppOpsManager the state cannot be read, so the result is -1.
        if (appOpsManager == null) {
            return -1;
        }
        // Hidden AppOpsManager.checkOpNoThrow queried by reflection for the MIUI op code 10021
        try {
            Integer num = (Integer) appOpsManager.getClass().getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, 10021, Integer.valueOf(android.os.Process.myUid()), context.getPackageName());
            // Mode 0 (AppOpsManager.MODE_ALLOWED) maps to 1, and any other mode or a null result
            // maps to 0. A reflection or invocation failure returns -1 below instead.
            return (num == null || num.intValue() != 0) ? 0 : 1;
        } catch (Exception e) {
            LOG.error(null, e);
            return -1;
        }
    }

    @Override // permission.PermissionUtil
    public final void requestPermission(Activity activity, PermissionGate extras) {
        // Every branch except 4, 13, 3 and the default casts the activity to ScanJunkActivity.
        int requestCode = extras.getRequestCode();
        if (requestCode == 1) {
            // Code 1 runs the TaskDispatcher synchronously on the calling thread; nothing is
            // posted.
            new TaskDispatcher(11, this, (ScanJunkActivity) activity).run();
        } else if (requestCode == 4) {
            // Below API 26 this starts MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity; from API
            // 26 on it starts MiuiAntiKilledGuideDialogActivity.
            if (Build.VERSION.SDK_INT < 26) {
                activity.startActivity(new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class));
            } else {
                activity.startActivity(new Intent(activity, MiuiAntiKilledGuideDialogActivity.class));
            }
        } else if (requestCode == 2) {
            ScanJunkActivity scanJunkActivity = (ScanJunkActivity) activity;
            try {
                scanJunkActivity.startActivity(new Intent("miui.intent.action.OP_AUTO_START"));
                // The ActionRunnable is posted 200 ms later only if the auto-start screen
                // launched. If ActivityNotFoundException is thrown, the post is skipped and the
                // error is logged.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(scanJunkActivity, 6), 200L);
            } catch (ActivityNotFoundException e) {
                LOG.error(null, e);
            }
        } else if (requestCode == 6) {
            // Codes 6, 10, 11 and 14 all open the permission editor and differ only in the guide
            // id they pass: 33, 34, 35 and 38.
            openMiuiPermissionEditor((ScanJunkActivity) activity, 33);
        } else if (requestCode == 9) {
            ScanJunkActivity scanJunkActivity2 = (ScanJunkActivity) activity;
            try {
                openAccessibilityServiceSettings(scanJunkActivity2);
            } catch (Exception e2) {
                LOG.error(null, e2);
                // This fallback runs only after the direct fragment launch threw.
                PermissionHelper.openAccessibilitySettings(scanJunkActivity2);
            }
        } else if (requestCode == 10) {
            openMiuiPermissionEditor((ScanJunkActivity) activity, 34);
        } else if (requestCode == 11) {
            openMiuiPermissionEditor((ScanJunkActivity) activity, 35);
        } else if (requestCode == 13) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            activity.startActivity(intent);
            // The guide message is formatted with the notification item label, and the same label
            // is also passed as the guide's second text.
            CommonAnimGuideEnableDialogActivity.launch(activity, activity.getString(R.string.permission_info_guide_miui_notification_magazine, activity.getString(R.string.permission_info_item_miui_notification_magnazine)), activity.getString(R.string.permission_info_item_miui_notification_magnazine), false);
        } else if (requestCode == 3) {
            // Code 3 opens this app's system details page and then shows guide 37.
            Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
            intent2.addCategory("android.intent.category.DEFAULT");
            activity.startActivity(intent2);
            CommonGuideDialogActivity.showGuide(37, activity);
        } else if (requestCode == 14) {
            openMiuiPermissionEditor((ScanJunkActivity) activity, 38);
        } else {
            super.requestPermission(activity, extras);
        }
    }
}
