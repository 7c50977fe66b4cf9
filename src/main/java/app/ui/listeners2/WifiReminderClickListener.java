/*
 * Starts the speed test right away when wifi is connected, and otherwise shows the wifi warning
 * dialog instead.
 */
package app.ui.listeners2;

import android.view.View;

import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;

public final class WifiReminderClickListener implements View.OnClickListener {

    public final PrepareNetworkSpeedTestActivity activity;

    public WifiReminderClickListener(PrepareNetworkSpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // wifiConnected is read at click time. Returning after the dialog is shown keeps the test
        // from also starting.
        if (!activity.wifiConnected) {
            new PrepareNetworkSpeedTestActivity.WifiUnavailableDialog().showSafely(activity, "WifiReminderDialogFragment");
            return;
        }
        activity.startSpeedTest();
    }

}
