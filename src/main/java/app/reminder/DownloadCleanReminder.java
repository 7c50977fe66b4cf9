/*
 * Builds the reminder that prompts the user to tidy up downloaded files, filling in
 * ThrottledReminder's hooks: a fixed type and notification id, the notification's texts and icons,
 * and its stored state. The last-shown time and the local on/off switch live in the private
 * preferences file notification_reminder under keys holding download_clean, and remote config
 * supplies only the switch's default.
 */
package app.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.remoteconfig.RemoteConfigManager2;
import notification.content.NotificationContent;
import notification.reminder.ThrottledReminder;

import one.browser.video.downloader.web.navigation.R;

/**
 * Download clean reminder: reminds the user to tidy up the downloaded files. Written from its caller (app.billing.BackgroundNotifier)
 * after the reminders of notification.reminder.
 */
public final class DownloadCleanReminder extends ThrottledReminder {

    public DownloadCleanReminder(Context context) {
        super(context);
    }

    @Override
    public String getType() {
        return "DownloadClean";
    }

    @Override
    public int getNotificationId() {
        // This id, 2409027, differs from those of the browser, storage and privacy clean
        // reminders, so each keeps its own.
        return 2409027;
    }

    @Override
    public NotificationContent buildContent() {
        NotificationContent content = new NotificationContent(
                context.getString(R.string.title_notification_download_clean), context.getString(R.string.text_notification_download_clean));
        // Action label and icons match the other clean reminders; the texts and the feature tag
        // download_clean are what set this one apart.
        content.actionText = context.getString(R.string.button_optimize_notification);
        content.largeIconRes = R.drawable.ic_notify_reminder_junk_large_icon;
        content.smallIconRes = R.drawable.ic_notify_small_icon;
        content.feature = "download_clean";
        return content;
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // -1 when never shown, so the first interval check passes.
        return preferences != null ? preferences.getLong("last_remind_download_clean_time", -1) : -1;
    }

    @Override
    public void setLastRemindTime(long time) {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_remind_download_clean_time", time);
            // apply changes the in-memory values at once and saves to disk in the background, so a
            // read of the time straight after already sees it.
            editor.apply();
        }
    }

    @Override
    public boolean isEnabled() {
        // The local preference overrides remote config, whose flag defaults to false.
        boolean remoteEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsDownloadCleanNotificationEnabled", false);
        // Example: no local key and a remote flag of true give true; a stored
        // remind_download_clean_enabled of false gives false even when the remote flag is true.
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("remind_download_clean_enabled", remoteEnabled) : remoteEnabled;
    }
}
