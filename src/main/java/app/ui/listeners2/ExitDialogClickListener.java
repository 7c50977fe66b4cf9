package app.ui.listeners2;

import android.content.DialogInterface;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

import speedtest.SpeedTestPresenter;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final NetworkSpeedTestMainActivity.ExitConfirmDialog fragment;

    public ExitDialogClickListener(NetworkSpeedTestMainActivity.ExitConfirmDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) fragment.getActivity();
        // getActivity is null once the dialog is detached, and the click is then ignored.
        if (activity != null) {
            fragment.dismissSafely(activity);
            // The activity finishes only when the presenter reports the test stopped. Otherwise it
            // stays open after the dialog closes.
            if (((SpeedTestPresenter) activity.presenterDelegate.getPresenter()).stopSpeedTest()) {
                ((NetworkSpeedTestMainActivity) fragment.getActivity()).finish();
            }
        }
    }
}
