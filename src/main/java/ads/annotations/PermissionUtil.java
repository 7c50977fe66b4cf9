package ads.annotations;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks, and the hand-over of a permission request's result to the screen
 * that asked.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** Hears the answer to a permission request. */
    public interface PermissionCallback {
        /** Every permission asked for was granted. */
        default void onPermissionsGranted(int requestCode) {
            onPermissionGranted(requestCode);
        }

        default void onPermissionGranted(int requestCode) {
        }

        /** At least one permission asked for was refused. */
        default void onPermissionsDenied() {
            onPermissionDenied();
        }

        default void onPermissionDenied() {
        }
    }

    /** True when every permission given is granted; true for none given. */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return hasPermissions(context, permission);
    }

    /**
     * Passes the result of a permission request, from Activity.onRequestPermissionsResult, to each
     * receiver that is a {@link PermissionCallback}: granted when every permission was granted,
     * denied otherwise (an empty result, a cancelled request, counts as denied).
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, Object... receivers) {
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                PermissionCallback callback = (PermissionCallback) receiver;
                if (allGranted) {
                    callback.onPermissionsGranted(requestCode);
                } else {
                    callback.onPermissionsDenied();
                }
            }
        }
    }

    public static void handlePermissionResult(int requestCode, @NonNull String[] permissions,
                                              @NonNull int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }
}
