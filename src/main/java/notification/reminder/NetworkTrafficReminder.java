/*
 * Reminder that sends the user to the "network_traffic" feature once no traffic scan has been
 * recorded for a day. Throttling and the enabled check come from ThrottledReminder. The last scan
 * time is read from the "network_traffic" preferences, and the last remind time and local switch
 * from "notification_reminder".
 */
package notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;

import app.remoteconfig.RemoteConfigManager2;
import notification.content.NotificationContent;

import com.sollevik.R;

/**
 * Network traffic reminder.
 */

public final class NetworkTrafficReminder  extends ThrottledReminder {

    public NetworkTrafficReminder (Context context) {
        super(context);
    }

    @Override
    public String getType() {
        return "NetworkTraffic";
    }

    @Override
    public boolean shouldRemind() {
        if(!super.shouldRemind()){
            return false;
        }
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = context.getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
        long lastScanTime = preferences!=null? preferences.getLong("last_network_traffic_scan_time",0):0;
        // A missing scan time reads as 0 and passes, and a delta of zero or below, from a scan
        // time in the future, also passes. Example: a scan 30 hours ago gives 108,000,000 ms,
        // which meets the 86,400,000 ms minimum, so the reminder may show; exactly 24 hours also
        // passes.
        long deltaTime = currentTime - lastScanTime;
        return deltaTime<=0||deltaTime>=24 * 60 * 60 * 1000L;
    }

    @Override
    public int getNotificationId() {
        return 2409023;
    }

    @Override
    public NotificationContent buildContent() {
        // The subtitle string is parsed as HTML, so markup in it is rendered.
        Spanned text = Html.fromHtml(context.getResources().getString(R.string.setting_network_meter_notification_subtitle));
        NotificationContent content = new NotificationContent(
                context.getString(R.string.NetworkTrafficMeter_Title), text);
        content.actionText = context.getString(R.string.button_check_notification);

        content.largeIconRes = R.drawable.ic_notify_networktraffic_m_l;
        content.smallIconRes = R.drawable.ic_notify_networktraffic_s;

        content.feature = "network_traffic";

        return content;
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // 0 when the user has never been reminded, which ThrottledReminder treats as long ago.
        return preferences != null ? preferences.getLong(
                "last_remind_network_traffic", 0) : 0;

    }

    @Override
    public void setLastRemindTime(long time) {
         SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_remind_network_traffic", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        boolean remoteEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsNetworkTrafficNotificationEnabled", false);
        SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A stored local switch takes priority over the remote IsNetworkTrafficNotificationEnabled
        // flag.
        return preferences != null ? preferences.getBoolean("remind_network_traffic_enabled", remoteEnabled) : remoteEnabled;
    }
}
