/*
 * Adds time limits to BaseReminder. shouldRemind() requires the reminder to be enabled, the app to
 * be past a remote-configurable delay after first open, and the remote per-type interval to have
 * passed since getLastRemindTime(). show() stores the current time through setLastRemindTime()
 * only after a successful posting.
 */
package notification.reminder;

import android.content.Context;

import app.core.AppRuntime;
import app.settings.AppSettings;
import app.remoteconfig.RemoteConfigManager2;

/**
 * Throttled reminder which has throttling policies to avoid from being too much.
 */
public abstract class ThrottledReminder extends BaseReminder {
    public ThrottledReminder(Context context) {
        super(context);
    }

    public abstract long getLastRemindTime();

    public abstract void setLastRemindTime(long time);

    @Override
    public boolean shouldRemind() {
        if (!isEnabled()) {
            return false;
        }

        // Check redundant interval since install to avoid to remind too early and too much.
        long redundantIntervalSinceInstall = 300 * 1000L /* 5 mins*/;
        // The delay is 5 minutes (300,000 ms) unless remote config supplies another value.
        redundantIntervalSinceInstall = RemoteConfigManager2.getInstance().getLong(
                redundantIntervalSinceInstall, "app", "FirstNotifyIntervalSinceInstall");
        if (System.currentTimeMillis() - AppSettings.prefs.getLong(AppRuntime.instance.getAppContext(), "first_open_time", 0L)
                < redundantIntervalSinceInstall) {
            return false;
        }

        // Check redundant interval.
        long minRemindIntervalMillis = 24 * 60 * 60 * 1000L /* 24h*/;
        minRemindIntervalMillis = RemoteConfigManager2.getInstance().getLong(
                minRemindIntervalMillis, "app", "NotificationRemindIntervalOfEachType");
        // An interval of zero or below turns off every throttled reminder.
        if (minRemindIntervalMillis <= 0) {
            return false;
        }
        long deltaTime = System.currentTimeMillis() - getLastRemindTime();
        // Example with 24 hours: after a reminder at 10:00, exactly 10:00 the next day is not
        // enough but one millisecond later is. A last time in the future gives a negative delta,
        // which also passes.
        return deltaTime < 0 || deltaTime > minRemindIntervalMillis;
    }

    @Override
    public final boolean show() {
        boolean showSuccess = super.show();
        if (showSuccess) {
            // A failed posting leaves the last time unchanged, so the next check may try again.
            setLastRemindTime(System.currentTimeMillis());
        }
        return showSuccess;
    }
}
