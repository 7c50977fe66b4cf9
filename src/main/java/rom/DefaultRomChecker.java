package rom;

import android.os.Build;

/**
 * The first ROM check of permission.PermissionManager: a Samsung device, whose permission guide
 * is app.permissionguide.SamsungPermissionUtil.
 */
public final class DefaultRomChecker {
    private DefaultRomChecker() {
    }

    public static boolean matches() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }
}
