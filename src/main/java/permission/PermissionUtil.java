package permission;

import android.app.Activity;
import android.content.Context;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import java.util.HashSet;

/**
 * Abstract functions to collect, request and check permissions.
 */
public abstract class PermissionUtil {
    public static final Logger2 logger = new Logger2("PermissionUtil");

    /**
     * The request of a gate opens the settings screen of its type; utils of some ROMs handle
     * some types themselves first.
     */
    public void requestPermission(Activity activity, PermissionGate gate) {
        jumpToPermissionSettings(activity, gate);
    }

    /** Called once a requested permission was granted; the base util has nothing more to do. */
    public void onPermissionChecked(Activity activity, PermissionGate gate) {
    }

    public void jumpToPermissionSettings(Activity activity, PermissionGate permissionInfo) {
        int permissionType = permissionInfo.getRequestCode();
        if (permissionType == 1) {
            PermissionRequestAutoCloseActivity.launchForResult(activity, "float_window", 0);
        } else if (permissionType == 5) {
            try {
                PermissionHelper.openNotificationAccessSettings(activity);
            } catch (Exception e) {
                EventTracker.getInstance().trackEvent("jump_to_notification_permission_failed", null);
                PermissionHelper.logger.d("Jump to bind notification permission activity failed", e);
            }
        } else if (permissionType == 8) {
            PermissionHelper.requestUsageStats(activity, 0);
        } else if (permissionType == 9) {
            PermissionHelper.openAccessibilitySettings(activity);
        } else if (permissionType == 15) {
            PermissionHelper.requestManageAllFiles(activity, 0);
        } else {
            logger.d("Unexpected permission type, typeId: " + permissionType, null);
        }
    }

    public abstract HashSet getSupportedTypes();

    public abstract int checkPermission(int typeId, Context context);
}
