/*
 * Builds the high-importance push channel with the fixed id th_push_notification, labelled with
 * the given app name.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class PushNotificationChannels {

    public static NotificationChannel createChannel(String appName) {
        return new NotificationChannel(
                "th_push_notification",
                appName,
                NotificationManager.IMPORTANCE_HIGH);
    }
}
