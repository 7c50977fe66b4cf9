/*
 * Builds the reminder that prompts the user to clear the traces of private browsing, filling in
 * ThrottledReminder's hooks: a fixed type and notification id, the notification's texts and icons,
 * and its stored state. The last-shown time and the local on/off switch are kept in the private
 * preferences file notification_reminder under keys holding privacy_clean, and remote config gives
 * only the switch's default.
 */
package app.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.remoteconfig.RemoteConfigManager2;
import notification.content.NotificationContent;
import notification.reminder.ThrottledReminder;

import one.browser.video.downloader.web.navigation.R;

/**
 * Privacy clean reminder: reminds the user to clear the traces of private browsing. Written from its caller (app.billing.BackgroundNotifier)
 * after the reminders of notification.reminder.
 */
public final class PrivacyCleanReminder extends ThrottledReminder {

    public PrivacyCleanReminder(Context context) {
        super(context);
    }

    @Override
    public String getType() {
        return "PrivacyClean";
    }

    @Override
    public int getNotificationId() {
        // 2409029 sets this reminder apart from the browser, download and storage clean reminders,
        // which use 2409026 to 2409028.
        return 2409029;
    }

    @Override
    public NotificationContent buildContent() {
        NotificationContent content = new NotificationContent(
                context.getString(R.string.title_notification_privacy_clean), context.getString(R.string.text_notification_privacy_clean));
        // The same action label and icons appear in every clean reminder; only the texts and the
        // feature tag privacy_clean differ here.
        content.actionText = context.getString(R.string.button_optimize_notification);
        content.largeIconRes = R.drawable.ic_notify_reminder_junk_large_icon;
        content.smallIconRes = R.drawable.ic_notify_small_icon;
        content.feature = "privacy_clean";
        return content;
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // -1 when never shown, so the first interval check passes.
        return preferences != null ? preferences.getLong("last_remind_privacy_clean_time", -1) : -1;
    }

    @Override
    public void setLastRemindTime(long time) {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_remind_privacy_clean_time", time);
            // apply changes the in-memory preferences right away and writes them to disk in the
            // background, so getLastRemindTime returns the new time at once.
            editor.apply();
        }
    }

    @Override
    public boolean isEnabled() {
        // The local preference overrides remote config, whose flag defaults to false.
        boolean remoteEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsPrivacyCleanNotificationEnabled", false);
        // Example: with no stored key and the remote flag true, the result is true; after
        // remind_privacy_clean_enabled is stored as false, the result is false regardless of
        // remote config.
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("remind_privacy_clean_enabled", remoteEnabled) : remoteEnabled;
    }
}
