/*
 * Handles permission types on EMUI devices: it lists the supported type codes, reports each one's
 * state as 1, 0 or -1, and opens the matching system screen plus a guide for a request. The
 * constructor parses the EMUI major version once from a system property into emuiVersion. That
 * value then chooses both the protection screen to open and the guide id to show. Requests compare
 * the PermissionGate's request code with the same numbers getSupportedTypes returns, and unmatched
 * codes go to PermissionUtil. Several branches post a follow-up runnable on the main looper 500 ms
 * after launching a screen.
 */
package app.permissionguide;

import app.dispatch4.ActionRunnable8;
import app.dispatch4.DispatchRunnable10;
import app.dispatch4.ActionRunnable6;
import app.dispatch4.SwitchRunnable2;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import permission.PermissionUtil;
import permission.PermissionHelper;
import permission.PermissionGate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

import java.util.HashSet;

public final class HuaweiPermissionUtil extends PermissionUtil {
    public static final Logger2 LOG = new Logger2("HuaweiPermissionUtil");
    /**
     * Set once in the constructor and never changed afterwards. requestPermission and
     * openHuaweiProtectSettings compare it against 5 and 8.
     */
    public final float emuiVersion;

    public HuaweiPermissionUtil() {
        String systemProperty = AppUtils.getSystemProperty("ro.build.version.emui");
        // Major version taken after the '_' and before the first '.', or -1 if unknown
        float f = -1.0f;
        if (systemProperty != null) {
            try {
                // Example: a value "X_9.1.0" gives the substring "9.1.0", which is cut at index 1
                // to "9" and parsed as 9.0. A missing '_', or a '_' in the last position, leaves
                // -1.
                int indexOf = systemProperty.indexOf(95);
                if (indexOf >= 0 && indexOf <= systemProperty.length() - 2) {
                    String substring = systemProperty.substring(indexOf + 1);
                    int indexOf2 = substring.indexOf(46);
                    // A '.' directly after the '_' (indexOf2 == 0) leaves -1. If there is no '.'
                    // at all, the whole remainder is parsed.
                    if (indexOf2 != 0) {
                        if (indexOf2 > 0) {
                            substring = substring.substring(0, indexOf2);
                        }
                        f = Float.valueOf(substring).floatValue();
                    }
                }
            } catch (Exception e) {
                LOG.error(null, e);
            }
        }
        this.emuiVersion = f;
    }

    @Override // permission.PermissionUtil
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(4);
        // Before API 26 types 2 and 3 are offered; from API 26 on, type 12 takes their place.
        if (Build.VERSION.SDK_INT < 26) {
            hashSet.add(2);
            hashSet.add(3);
        } else {
            hashSet.add(12);
        }
        Logger2 checkerLog = PermissionHelper.logger;
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        hashSet.add(13);
        if (PermissionHelper.isAndroid11OrAbove()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override // permission.PermissionUtil
    public final int checkPermission(int i, Context context) {
        // Only types 1, 5, 8, 9 and 15 are actually read. Types 2, 3, 4 and 12 report -1, and any
        // other type, including 13, reports 1.
        if (i == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (i != 4) {
            if (i == 2) {
                return -1;
            }
            if (i != 3) {
                if (i == 12) {
                    return -1;
                }
                if (i == 5) {
                    return PermissionHelper.isNotificationListenerEnabled(context);
                }
                if (i == 8) {
                    return PermissionHelper.hasUsageStatsPermission(context);
                }
                if (i != 9) {
                    return i == 15 ? PermissionHelper.canManageAllFiles() : 1;
                }
                return PermissionHelper.isAccessibilityEnabled(context);
            }
            return -1;
        }
        return -1;
    }

    @Override // permission.PermissionUtil
    public final void requestPermission(Activity activity, PermissionGate extras) {
        Intent intent;
        // Branches 1, 2, 3, 5, 8 and 12 cast the activity to ScanJunkActivity, so callers must
        // pass one for those codes. Codes 4 and 13 accept any Activity.
        int requestCode = extras.getRequestCode();
        if (requestCode == 1) {
            ScanJunkActivity activity2 = (ScanJunkActivity) activity;
            Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent2.setData(Uri.parse("package:" + activity2.getPackageName()));
            activity2.startActivity(intent2);
            // The runnable is posted to the main looper and runs 500 ms after the overlay settings
            // screen has been started.
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable8(activity2, 11), 500L);
            return;
        } else if (requestCode != 4) {
            if (requestCode == 2) {
                openBootAppManager((ScanJunkActivity) activity);
                return;
            }
            if (requestCode == 3) {
                ScanJunkActivity activity3 = (ScanJunkActivity) activity;
                openHuaweiProtectSettings(activity3);
                // The guide id follows the EMUI major version: below 5 gives 16 (this includes the
                // unknown value -1), 5 up to below 8 gives 17, and 8 or more gives 21. For
                // example, 5.0 gives 17.
                float f = this.emuiVersion;
                int i = 21;
                if (f < 5.0d) {
                    i = 16;
                } else if (!(f >= 8.0f)) {
                    i = 17;
                }
                CommonGuideDialogActivity.showGuide(i, activity3);
                return;
            } else if (requestCode == 12) {
                ScanJunkActivity activity4 = (ScanJunkActivity) activity;
                openHuaweiProtectSettings(activity4);
                CommonGuideDialogActivity.showGuide(21, activity4);
                return;
            } else if (requestCode == 5) {
                new SwitchRunnable2(8, this, (ScanJunkActivity) activity).run();
                return;
            } else if (requestCode == 8) {
                new ActionRunnable6(10, this, (ScanJunkActivity) activity).run();
                return;
            } else if (requestCode != 13) {
                super.requestPermission(activity, extras);
                return;
            } else {
                // Code 13 opens this app's notification settings screen and then shows guide 36.
                intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
                CommonGuideDialogActivity.showGuide(36, activity);
                return;
            }
        }
        // Only code 4 reaches this point. API 26 and below use
        // HuaweiAntiKilledGuideDialogActivity; later versions use
        // MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.
        if (Build.VERSION.SDK_INT <= 26) {
            intent = new Intent(activity, HuaweiAntiKilledGuideDialogActivity.class);
        } else {
            intent = new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class);
        }
        activity.startActivity(intent);
    }

    public final void openHuaweiProtectSettings(ScanJunkActivity activity) {
        // EMUI 8 or later goes to the boot-app manager. Older or unknown (-1) versions start the
        // ProtectActivity component directly, and any failure to launch it is only logged.
        if (this.emuiVersion >= 8.0f) {
            openBootAppManager(activity);
        } else {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                LOG.error(null, e);
            }
        }
    }

    public final void openBootAppManager(ScanJunkActivity activity) {
        try {
            activity.startActivity(new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER"));
            // If the intent has no handler, startActivity throws before this post, so the delayed
            // DispatchRunnable10 never runs and only the log entry remains.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable10(7, this, activity), 500L);
        } catch (ActivityNotFoundException e) {
            LOG.error("huawei.intent.action.HSM_BOOTAPP_MANAGER", e);
        }
    }
}
