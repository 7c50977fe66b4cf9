/*
 * Handles permission types on vivo devices: it lists the supported type codes, reports each type's
 * state and opens screens for requests. Types 1, 6, 4 and 2 cannot be read and report -1,
 * including the overlay type. Requests for 1, 6 and 2 launch one fixed package's main screen and
 * then show a guide, and code 4 opens a dedicated guide activity. All other requests go to
 * PermissionUtil.
 */
package app.permissionguide;

import app.lifecycle2.Logger2;
import permission.PermissionUtil;
import permission.PermissionHelper;
import permission.PermissionGate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity;

import java.util.HashSet;

public final class VivoPermissionUtil extends PermissionUtil {
    public static final Logger2 LOG = Logger2.forClass(VivoPermissionUtil.class);

    @Override // permission.PermissionUtil
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(6);
        hashSet.add(4);
        hashSet.add(2);
        Logger2 checkerLog = PermissionHelper.logger;
        hashSet.add(5);
        hashSet.add(8);
        hashSet.add(9);
        if (PermissionHelper.isAndroid11OrAbove()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override // permission.PermissionUtil
    public final int checkPermission(int i, Context context) {
        // Types 1, 6, 4 and 2 always report -1, so the overlay state is not read from
        // Settings.canDrawOverlays in this class.
        if (i == 1) {
            return -1;
        }
        if (i == 6) {
            return -1;
        }
        if (i == 4) {
            return -1;
        }
        if (i == 2) {
            return -1;
        }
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

    @Override // permission.PermissionUtil
    public final void requestPermission(Activity activity, PermissionGate extras) {
        int requestCode = extras.getRequestCode();
        // Codes 1, 6 and 2 follow one pattern: get the launch intent of a fixed package, start it,
        // then show guide 64, 66 or 65 respectively.
        Logger2 logger2 = LOG;
        if (requestCode == 1) {
            ScanJunkActivity scanJunkActivity2 = (ScanJunkActivity) activity;
            try {
                Intent launchIntentForPackage = scanJunkActivity2.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                // A null launch intent means the package manager found no launchable entry;
                // nothing is started and no guide is shown.
                if (launchIntentForPackage != null) {
                    scanJunkActivity2.startActivity(launchIntentForPackage);
                    CommonGuideDialogActivity.showGuide(64, scanJunkActivity2);
                }
            } catch (Exception e) {
                logger2.error(null, e);
            }
        } else if (requestCode == 6) {
            ScanJunkActivity scanJunkActivity3 = (ScanJunkActivity) activity;
            try {
                Intent launchIntentForPackage2 = scanJunkActivity3.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                if (launchIntentForPackage2 != null) {
                    scanJunkActivity3.startActivity(launchIntentForPackage2);
                    CommonGuideDialogActivity.showGuide(66, scanJunkActivity3);
                }
            } catch (Exception e2) {
                logger2.error(null, e2);
            }
        } else if (requestCode == 4) {
            // Code 4 opens the guide activity directly and accepts any Activity.
            activity.startActivity(new Intent(activity, VivoAntiKilledGuideDialogActivity.class));
        } else if (requestCode != 2) {
            // Any code other than 1, 6, 4 and 2 is handled by PermissionUtil.
            super.requestPermission(activity, extras);
        } else {
            ScanJunkActivity scanJunkActivity4 = (ScanJunkActivity) activity;
            try {
                Intent launchIntentForPackage3 = scanJunkActivity4.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                if (launchIntentForPackage3 != null) {
                    scanJunkActivity4.startActivity(launchIntentForPackage3);
                    CommonGuideDialogActivity.showGuide(65, scanJunkActivity4);
                }
            } catch (Exception e3) {
                logger2.error(null, e3);
            }
        }
    }
}
