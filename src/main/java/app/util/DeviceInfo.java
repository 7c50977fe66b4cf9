package app.util;

import android.os.Build;

/** What the device's system offers. */
public final class DeviceInfo {

    /** A custom heads-up view for a notification (NotificationCompat) is shown from Android 7.0 (API 24) on. */
    public static boolean supportsHeadsUpView() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
