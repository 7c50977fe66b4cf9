/*
 * Reminder that sends the user to the "wifi_security" feature while the device is on Wi-Fi. Beyond
 * ThrottledReminder's checks, it needs the active network to be a connected Wi-Fi network and at
 * least 24 hours since first_open_time, which is stricter than the throttling's install delay. The
 * last remind time and the local switch are kept in "notification_reminder".
 */
package notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppRuntime;
import app.settings.AppSettings;
import app.remoteconfig.RemoteConfigManager2;
import notification.content.NotificationContent;

import com.sollevik.R;

public final class WifiSecurityReminder extends ThrottledReminder {

    public WifiSecurityReminder(Context context) {
        super(context);
    }

    @Override
    public String getType() {
        return "WifiSecurityScan";
    }

    @Override
    public boolean shouldRemind() {
        if (!super.shouldRemind()) {
            return false;
        }

        // Check if connected to wifi
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service the Wi-Fi state cannot be checked, so no reminder is
        // shown.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A mobile, disconnected or missing active network fails this check; only a connected
        // Wi-Fi network passes.
        if (activeNetworkInfo == null || activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI
                || !activeNetworkInfo.isConnected()) {
            return false;
        }

        // Check time interval since first install
        long intervalSinceInstall = System.currentTimeMillis() - AppSettings.prefs.getLong(AppRuntime.instance.getAppContext(), "first_open_time", 0L);
        // Example: first opened 20 hours ago gives 72,000,000 ms, below 86,400,000, so there is no
        // reminder; exactly 24 hours passes. A missing first_open_time reads as 0 and passes.
        return intervalSinceInstall >= 24 * 60 * 60 * 1000L /* 24 hours */;
    }

    @Override
    public int getNotificationId() {
        return 2409024;
    }

    @Override
    public NotificationContent buildContent() {

        // These are plain strings, not parsed as HTML as in some other reminders.
        String text = context.getString(R.string.setting_network_wifi_notification_subtitle);
        String title = context.getString(R.string.NetworkWifiSecurity_Name_new);
        NotificationContent content = new NotificationContent(title, text);
        content.actionText = context.getString(R.string.button_detect_notification);
        content.largeIconRes = R.drawable.ic_notify_reminder_wifi_security_large_icon;
        content.smallIconRes = R.drawable.ic_notify_reminder_wifi_security_small_icon;
        content.feature = "wifi_security";
        return content;
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // 0 when the user has never been reminded, which lets the first interval check pass.
        return preferences != null ? preferences.getLong(
                "last_remind_wifi_security_scan", 0) : 0;
    }

    @Override
    public void setLastRemindTime(long time) {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            // Called only after a successful posting, from ThrottledReminder.show().
            editor.putLong("last_remind_wifi_security_scan", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        boolean remoteEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsWifiSecurityNotificationEnabled", false);
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A stored remind_wifi_security_scan_enabled value overrides the remote flag.
        return preferences != null ? preferences.getBoolean("remind_wifi_security_scan_enabled", remoteEnabled) : remoteEnabled;
    }

}
