/*
 * Creates a high-importance notification channel whose id and user-visible name are both
 * "message"; it still has to be registered with NotificationManager.
 */
package app.dialogs;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static NotificationChannel createMessageChannel() {
        String id = "message";
        String name = "message";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        return new NotificationChannel(id, name, importance);
    }
}
