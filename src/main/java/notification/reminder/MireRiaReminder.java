/*
 * Reminder that points the user to the "junk_clean" feature, with a message giving the number of
 * days since the last clean. On top of ThrottledReminder it adds two checks: no reminder within
 * one day of first_open_time, and none within one day of last_clean_junk_time from the
 * "junk_clean" preferences. Its own last-remind time and local enabled switch live in the shared
 * "notification_reminder" preferences.
 */
package notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;

import app.core.AppRuntime;
import app.settings.AppSettings;
import app.lifecycle2.Logger2;
import app.remoteconfig.RemoteConfigManager2;
import notification.content.NotificationContent;

import com.sollevik.R;

/**
 * Junk clean reminder.
 */
public final class MireRiaReminder extends ThrottledReminder {

    public static final Logger2 LOG = Logger2.create(MireRiaReminder.class);

    public MireRiaReminder(Context context) {
        super(context);
    }

    @Override
    public String getType() {
        return "MireRia";
    }

    @Override
    public boolean shouldRemind() {
        // Covers the enabled switch, the delay after install and the per-type remind interval.
        if (!super.shouldRemind()) {
            LOG.info("Shouldn't remind because of min remind interval of the remind of MireRia.");
            return false;
        }

        // Check time interval since first install.
        long intervalSinceInstall = System.currentTimeMillis() - AppSettings.prefs.getLong(AppRuntime.instance.getAppContext(), "first_open_time", 0L);
        long oneDay = 24 * 60 * 60 * 1000L;
        // A missing first_open_time reads as 0, which makes the interval very large, so this check
        // passes.
        if (intervalSinceInstall < oneDay) {
            LOG.info("Shouldn't remind because it is in 1 day after first install.");
            return false;
        }

        // Junk size is too small if clean time interval is less than 24 hours.
        SharedPreferences junkPreferences = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        // A missing clean time reads as 0 and passes, and a clean time in the future (delta not
        // above 0) also passes. Example: a clean 3 hours ago gives 10,800,000 ms, below
        // 86,400,000, so there is no reminder.
        long lastClean = junkPreferences != null ? junkPreferences.getLong("last_clean_junk_time", 0) : 0;
        long deltaTime = System.currentTimeMillis() - lastClean;
        if (deltaTime > 0 && deltaTime < oneDay) {
            LOG.info("Shouldn't remind because of min clean interval of the last MireRia.");
            return false;
        }
        return true;
    }

    @Override
    public int getNotificationId() {
        return 2409021;
    }

    @Override
    public NotificationContent buildContent() {
        long currentTime = System.currentTimeMillis();
        SharedPreferences junkPreferences = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        long lastClean = junkPreferences != null ? junkPreferences.getLong("last_clean_junk_time", 0) : 0;
        // With no recorded clean, days are counted from first open instead.
        if (lastClean == 0) {
            lastClean = AppSettings.prefs.getLong(AppRuntime.instance.getAppContext(), "first_open_time", 0L);
        }
        // Integer division floors the result: 36 hours since the last clean gives 1 day, and 50
        // hours gives 2.
        int days = (int) ((currentTime - lastClean) / (24 * 60 * 60 * 1000L));
        // Show at least 1 day.
        if (days <= 0) {
            days = 1;
        }

        // days picks the plural form and also fills the format argument; the result is parsed as
        // HTML.
        Spanned text = Html.fromHtml(context.getResources().getQuantityString(R.plurals.wizard_intro_describe2, days, days));
        NotificationContent content = new NotificationContent(
                context.getString(R.string.title_notification_junk_clean), text);
        content.actionText = context.getString(R.string.button_optimize_notification);

        content.largeIconRes = R.drawable.ic_notify_reminder_junk_large_icon;
        content.smallIconRes = R.drawable.ic_notify_small_icon;

        content.feature = "junk_clean";
        return content;
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // An absent value reads as -1, which makes ThrottledReminder's delta larger than any
        // interval, so a first reminder is allowed.
        return preferences != null ? preferences.getLong(
                "last_remind_junk_clean_time", -1) : -1;
    }

    @Override
    public void setLastRemindTime(long time) {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_remind_junk_clean_time", time);
            // apply() writes to disk in the background, but getLastRemindTime() sees the new value
            // at once.
            editor.apply();
        }
    }

    @Override
    public boolean isEnabled() {
        boolean remoteEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsMireRiaNotificationEnabled", false);
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A locally stored remind_junk_clean_enabled overrides the remote flag; when nothing is
        // stored, the remote value (with false passed as default) decides.
        return preferences != null ? preferences.getBoolean("remind_junk_clean_enabled", remoteEnabled) : remoteEnabled;
    }
}
