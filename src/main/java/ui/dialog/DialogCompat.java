/*
 * Static wrappers for two platform calls: a non-throwing app-op check for drawing over other apps,
 * and turning off the navigation bar contrast scrim on a window. Both calls need API 29, so
 * callers check the version first.
 */
package ui.dialog;

import android.app.AppOpsManager;
import android.view.Window;

public final class DialogCompat {

    public static int checkSystemAlertWindowOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, uid,
                packageName);
    }

    public static void disableNavigationBarContrastEnforcement(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
