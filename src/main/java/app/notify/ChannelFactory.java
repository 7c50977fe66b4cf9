package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelFactory {
    /**
     * The channel of the optimization reminders (notification.reminder.BaseReminder posts to
     * "optimization_reminder_important"). IMPORTANCE_HIGH allows heads-up
     * display. Needs API 26 or later.
     */
    public static NotificationChannel create(String name) {
        return new NotificationChannel("optimization_reminder_important", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
