package app.intent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * PendingIntents that start a service, for an alarm to fire.
 */
public final class ServicePendingIntents {
    private ServicePendingIntents() {
    }

    /**
     * Starts the intent's service as a foreground service (Android 8 and later) or as a plain
     * service (before). The PendingIntent is updated in place, so the newest extras win.
     */
    public static PendingIntent create(Context context, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, intent, flags);
        }
        return PendingIntent.getService(context, 0, intent, flags);
    }
}
