package permissionutil;

import android.app.Activity;
import android.provider.Settings;

/**
 * Checks the draw-over-other-apps permission; written from its caller (app.core.AdHelper, when
 * an activity starts its ads), which names only checkOverlayPermission.
 */
public final class OverlayPermissionChecker {

    /** Whether the app may draw over other apps. */
    public static boolean checkOverlayPermission(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }
}
