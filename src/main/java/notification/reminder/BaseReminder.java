/*
 * Turns a reminder into a posted Android notification. show() cancels any notification already
 * under the subclass's fixed ID, asks the subclass for a NotificationContent through
 * buildContent(), then hands it to showContent(). showContent() creates a channel on Android O and
 * later, wires a tap intent to LandingActivity, fills a NotificationCompat builder with collapsed,
 * expanded and optional heads-up custom views, posts the result and logs an analytics event.
 * Subclasses supply the type, ID, content and isEnabled(); shouldRemind() here is just
 * isEnabled(), with no time limits.
 */
package notification.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import analytics.Analytics;
import channel.ChannelInit;
import app.notify.ChannelFactory;
import app.notify.NotificationViewFactory;
import app.util.DeviceInfo;
import notification.content.NotificationContent;

import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.LandingActivity;

import java.util.HashMap;
import java.util.Random;

/**
 * Base reminder implementation which builds the reminder into a notification.
 */
public abstract class BaseReminder implements Reminder {
    /**
     * Holds the application context, so a reminder that is kept around does not keep an Activity
     * alive.
     */
    public final Context context;
    /**
     * Always true from the constructor here; when set, show() cancels the earlier notification
     * with the same ID before posting a new one.
     */
    public final boolean dismissPrevious;

    public BaseReminder(Context context) {
        this.context = context.getApplicationContext();
        this.dismissPrevious = true;
    }

    @Override
    public boolean shouldRemind() {
        return isEnabled();
    }

    /**
     * Build content of the reminder.
     */
    public abstract NotificationContent buildContent();

    @Override
    public boolean show() {
        // Cancelling before buildContent() means the old notification is already gone even if
        // building or posting the new one then fails.
        if (dismissPrevious) {
            dismiss(getNotificationId());
        }
        NotificationContent content = buildContent();
        return showContent(content, getNotificationId());
    }

    private void dismiss(int notifyId) {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    private boolean showContent(NotificationContent content, int notificationId) {
        // Init notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; on older versions the builder's channel id is
            // ignored and the priority set below decides how the notification is shown.
            NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                ChannelInit.init();
                notificationManager.createNotificationChannel(
                        ChannelFactory.create(context.getString(R.string.header_notification_new)));
            }
        }

        // Produce action when click on notification.
        Intent intent = new Intent(context.getApplicationContext(), LandingActivity.class);
        // The action and extras tell LandingActivity to jump to content.feature, such as
        // "junk_clean", and mark the jump as coming from a notification; NEW_TASK is needed
        // because the start comes from outside an Activity, and CLEAR_TASK replaces whatever task
        // was open.
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Notification");
        intent.putExtra("to_feature", content.feature);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A random request code usually gives each posting its own PendingIntent, so an older
        // notification's intent is not overwritten; FLAG_IMMUTABLE is required for apps targeting
        // API 31 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context.getApplicationContext(), new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context.getApplicationContext(), "optimization_reminder_important");
        builder.setContentTitle(content.title);
        builder.setContentText(content.text);
        builder.setSmallIcon(content.smallIconRes);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // SECRET hides the notification entirely on a secure lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        builder.setWhen(System.currentTimeMillis());

        // Build expanded view
        RemoteViews collapsedRemoteViews = NotificationViewFactory.createRemoteViews(
                context, R.layout.layout_notify_collapsed, content);
        RemoteViews expandedRemoteViews = NotificationViewFactory.createRemoteViews(
                context, R.layout.layout_notify_expanded, content);

        builder.setCustomContentView(collapsedRemoteViews);
        builder.setCustomBigContentView(expandedRemoteViews);
        // The heads-up view reuses the collapsed layout and is set only where DeviceInfo reports
        // support.
        if (DeviceInfo.supportsHeadsUpView()) {
            builder.setCustomHeadsUpContentView(collapsedRemoteViews);
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean showSuccess = false;
        // Success only means the manager was available; notify() returns nothing, so a
        // notification the user has blocked still counts as shown.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, builder.build());
            showSuccess = true;
        }

        // The event carries the subclass's getType() as content_type, for example "RecentApp".
        if (showSuccess) {
            HashMap<String, String> params = new HashMap<>();
            params.put("content_type", getType());
            Analytics.getInstance().trackEvent("notification_reminder", params);
        }

        return showSuccess;
    }
}
