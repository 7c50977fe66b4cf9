/*
 * Static helpers that check special Android permissions and open the system screens that grant
 * them. Each check method returns 1 for granted and 0 otherwise, reading system settings, the
 * package manager or app-ops. The open and request methods start settings activities or the
 * auto-closing request activity. Some of them then show a guide dialog, or record an analytics
 * event when the jump fails.
 */
package permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.common.ui.activity.BaseActivity;

import java.util.Set;

import androidx.activity.result.ActivityResultLauncher;

import one.browser.video.downloader.web.navigation.R;

public final class PermissionHelper {

    public static final Logger2 logger;

    static {
        logger = new Logger2("PermissionHelper");
    }

    /** Whether the app holds the runtime permission. */
    public static boolean hasPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAndroid11OrAbove() {
        // canManageAllFiles relies on this gate, since Environment.isExternalStorageManager exists
        // only from this API level.
        return Build.VERSION.SDK_INT >= 30; //native number = Build.VERSION_CODES.R
    }

    public static int isAccessibilityEnabled(Context context) {
        int accessibilityEnabled = 0;
        // A missing setting is logged and leaves the value at 0, so the method reports disabled
        // rather than throwing.
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            logger.d(null, e);
        }
        if (accessibilityEnabled == 1) { // If the accessibility function is turned on, get all enabled accessibility functions
            String services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            if (services != null) {
                // The test is case-insensitive and finds the package name anywhere in the setting
                // text, not only as a whole entry.
                if (services.toLowerCase().contains(context.getPackageName().toLowerCase())) { // Determine whether the accessibility function enabled contains the current APP
                    return 1;  // Accessibility is enabled and the current APP is also enabled
                } else { // The current APP is not enabled
                    return 0;
                }
            } else { // No accessibility service is enabled
                return 0;
            }
        } else {
            return 0; // Accessibility is not enabled
        }
    }

    public static int canManageAllFiles() {
        if (!isAndroid11OrAbove()) {
            // Below Android 11 treated as granted
            return 1;
        } else {
            if (Environment.isExternalStorageManager()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public static int isNotificationListenerEnabled(Context cxt) {
        String pkgName = cxt.getPackageName();
        Set<String> names = NotificationManagerCompat.getEnabledListenerPackages(cxt);
        // Unlike the accessibility check, this needs an exact, case-sensitive package match.
        for (String name : names) {
            if (name.equals(pkgName)) {
                return 1;
            }
        }
        return 0;
    }

    public static int hasUsageStatsPermission(Context context) {
        // -1 marks a failed lookup; any exception from getApplicationInfo leaves it in place, and
        // the method then returns 0.
        int uid = -1;
        Context context2 = context.getApplicationContext();
        try {
            ApplicationInfo applicationInfo = context2.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            uid = applicationInfo.uid;
        } catch (Exception e) {
            logger.d(null, e);
        }
        if (uid >= 0) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Only MODE_ALLOWED counts, so an ignored, errored or default mode all give 0.
            if (appOpsManager != null && appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                return 1;
            }
        }
        return 0;
    }

    public static void openNotificationAccessSettings(Activity activity) {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback when no activity answers the action: open the settings component directly
            // and ask it to show the notification access fragment.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(intent);
            } catch (Exception eemm) {
                // When both launches fail the method returns here, so the guide dialog appears
                // only after one of the launches succeeded.
                logger.d("Device not support Notification Access Settings, e: ", e);
                return;
            }
        }
        CommonGuideDialogActivity.showGuide(0, activity);
    }

    public static void openAccessibilitySettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS); // jump to accessibility Settings
            activity.startActivity(intent);
            // getConfig throws until the config is set; that exception, like a failed launch,
            // lands in the catch below and is recorded as an analytics event.
            CommonGuideDialogActivity.showMessage(activity, activity.getString(R.string.dialog_msg_find_and_enable, PermissionManager.getInstance().getConfig().getLabel()));
        } catch (Exception eee) {
            logger.d("Exception", eee);
            EventTracker.getInstance().trackEvent("jump_to_accessibility_permission_failed", null);
        }
    }

    public static void requestManageAllFiles(Activity activity, int requestCode) {
        PermissionRequestAutoCloseActivity.launchForResult(activity, "manage_all_file", requestCode);
    }

    public static void launchManageAllFiles(BaseActivity activity, ActivityResultLauncher<Intent> activityResultLauncher) {
        // Same permission key as requestManageAllFiles, but the result comes back through the
        // caller's registered launcher instead of a request code.
        Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
        intent.putExtra("aola:permission", "manage_all_file");
        activityResultLauncher.launch(intent);
    }

    public static void requestUsageStats(Activity activity, int requestCode) {
        PermissionRequestAutoCloseActivity.launchForResult(activity, "usage_stats", requestCode);
    }
}
