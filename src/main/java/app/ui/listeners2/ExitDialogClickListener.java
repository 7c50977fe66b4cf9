package app.ui.listeners2;

import android.content.DialogInterface;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

import speedcontract.NetworkSpeedTestPresenterContract;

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
            // The test is stopped, and the activity finishes only when the presenter then reports
            // it stopped. Otherwise it stays open after the dialog closes.
            NetworkSpeedTestPresenterContract presenter = activity.presenterDelegate.getPresenter();
            presenter.cancelTimers();
            if (!presenter.isTestRunning()) {
                ((NetworkSpeedTestMainActivity) fragment.getActivity()).finish();
            }
        }
    }
}
