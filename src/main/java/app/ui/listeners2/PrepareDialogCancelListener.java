/*
 * Closes the wifi warning dialog and then finishes the prepare screen that shows it.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;

public final class PrepareDialogCancelListener implements DialogInterface.OnClickListener {

    public final PrepareNetworkSpeedTestActivity.WifiUnavailableDialog fragment;

    public PrepareDialogCancelListener(PrepareNetworkSpeedTestActivity.WifiUnavailableDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrepareNetworkSpeedTestActivity.WifiUnavailableDialog fragment = this.fragment;
        PrepareNetworkSpeedTestActivity activity = (PrepareNetworkSpeedTestActivity) fragment.getActivity();
        // getActivity gives null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            // The dialog is dismissed through its own activity before that activity is finished.
            fragment.dismissSafely(activity);
            activity.finish();
        }
    }

}
