/*
 * Starts the speed test from the wifi warning dialog, and ignores the click when the dialog no
 * longer has an activity.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;

public final class PrepareDialogClickListener implements DialogInterface.OnClickListener {

    public final PrepareNetworkSpeedTestActivity.WifiUnavailableDialog fragment;

    public PrepareDialogClickListener(PrepareNetworkSpeedTestActivity.WifiUnavailableDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrepareNetworkSpeedTestActivity activity = (PrepareNetworkSpeedTestActivity) fragment.getActivity();
        if (activity != null) {
            // The dialog is not dismissed here, and wifiConnected is not checked again.
            activity.startSpeedTest();
        }
    }

}
