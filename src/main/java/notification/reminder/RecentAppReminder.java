/*
 * Reminder that sends the user to the "recent_apps" feature. It adds no condition of its own, so
 * ThrottledReminder's enabled, install-delay and interval checks alone decide. The title is left
 * empty and only the description text carries the message.
 */
package notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.remoteconfig.RemoteConfigManager2;
import notification.content.NotificationContent;

import com.sollevik.R;

public final class RecentAppReminder extends ThrottledReminder {
    public RecentAppReminder(Context context) {
        super(context);
    }

    @Override
    public String getType() {
        return "RecentApp";
    }

    @Override
    public int getNotificationId() {
        return 2409025;
    }

    @Override
    public NotificationContent buildContent() {
        // The title is empty, so the message rests on the description string alone.
        NotificationContent content = new NotificationContent("", context.getString(R.string.desc_notification_recent_apps));
        content.actionText = context.getString(R.string.button_speed_up);

        content.largeIconRes = R.drawable.ic_notify_reminder_recent_app_large_icon;
        content.smallIconRes = R.drawable.ic_notify_reminder_recent_app_small_icon;

        content.feature = "recent_apps";

        return content;
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // Key last_remind_recent_apps; 0 when the user has never been reminded, so the first
        // interval check passes.
        return preferences != null ? preferences.getLong(
                "last_remind_recent_apps", 0) : 0;
    }

    @Override
    public void setLastRemindTime(long time) {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_remind_recent_apps", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        boolean remoteEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsRecentAppsNotificationEnabled", false);
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A stored remind_recent_apps_enabled value overrides the remote flag.
        return preferences != null ? preferences.getBoolean("remind_recent_apps_enabled", remoteEnabled) : remoteEnabled;
    }
}
