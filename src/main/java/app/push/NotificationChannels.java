package app.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class NotificationChannels {
    /**
     * Looks up an existing channel by its fixed id.
     */
    public static NotificationChannel getFtpChannel(NotificationManager nm) {
        return nm.getNotificationChannel("ftpChannel");
    }

    public static NotificationChannel createPushChannel(String name) {
        // The channel is only built here; disableBadge must run before it is passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel(
                "th_push_notification",
                name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static void registerReceiverCompat(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
