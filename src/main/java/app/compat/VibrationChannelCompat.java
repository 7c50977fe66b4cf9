/*
 * Turns vibration off on the given notification channel, changing it in place.
 */
package app.compat;

import android.app.NotificationChannel;

public final class VibrationChannelCompat {

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

}
