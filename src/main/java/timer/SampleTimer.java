package timer;

import android.os.CountDownTimer;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import speedcontract.NetworkSpeedTestView;

/**
 * The speed test's upload phase: over the tester's window it shows the speed measured so far
 * twice a second; at the end it shows the result.
 */
public final class SampleTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public SampleTimer(NetworkSpeedTestPresenter presenter) {
        super(presenter.speedTester.timeoutMs, 500L);
        this.presenter = presenter;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        // A detached view hears nothing.
        if (view != null) {
            view.onUploadProgress(presenter.speedTester.uploadSpeed);
        }
    }

    @Override
    public final void onFinish() {
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view != null) {
            view.onUploadComplete(presenter.speedTester.uploadSpeed);
        }
    }
}
