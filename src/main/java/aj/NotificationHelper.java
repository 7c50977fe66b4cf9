package aj;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Puts a notification on one of the app's channels, creating the channel on first use.
 */
public final class NotificationHelper {

    /** Channel ids by kind: 0 is the normal channel that the file services use. */
    private static final String[] CHANNEL_IDS = {"normalChannel"};

    private NotificationHelper() {
    }

    public static void apply(Context context, NotificationCompat.Builder builder, int kind) {
        String channelId = CHANNEL_IDS[kind];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                manager.createNotificationChannel(new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        builder.setChannelId(channelId);
    }
}
