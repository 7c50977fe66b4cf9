package pushaction;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.dialogs.NotificationChannels;
import app.lifecycle2.Logger2;

import com.sollevik.common.push.PushEmptyActivity;

import one.browser.video.downloader.web.navigation.R;

import org.json.JSONObject;

import java.util.Random;

/**
 * Handles the pushes: parse shows a received data push, and opening it runs PushEmptyActivity,
 * which handles the action. Only the application context is kept, so the opening activity is not
 * retained; intents started from it need FLAG_ACTIVITY_NEW_TASK.
 */
public final class PushActionHandler {

    public static final Logger2 logger = new Logger2("PushActionHandler");

    public final Context context;

    public PushActionHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A "message" push (its "message" object holding title, content and url) is shown as a
     * notification in the "message" channel that opens PushEmptyActivity with the push's id, action
     * type and data; other action types are only logged.
     */
    public final void parse(String source, String actionType, JSONObject data) {
        if (data == null || !"message".equals(actionType)) {
            logger.debug("Unsupported push, source: " + source + ", actionType: " + actionType);
            return;
        }
        JSONObject messageObj = data.optJSONObject("message");
        if (messageObj == null) {
            logger.error("Failed to get messageObj from data: " + data, null);
            return;
        }
        Intent intent = new Intent(context, PushEmptyActivity.class);
        intent.putExtra("push_id", data.optString("push_id", null));
        intent.putExtra("action_type", actionType);
        intent.putExtra("data_content", data.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannels.createMessageChannel());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "message");
        builder.setContentTitle(messageObj.optString("title"));
        builder.setContentText(messageObj.optString("content"));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        notificationManager.notify(new Random().nextInt(), builder.build());
    }
}
