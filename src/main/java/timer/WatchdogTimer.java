package timer;

import android.os.CountDownTimer;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import speedcontract.NetworkSpeedTestView;

/**
 * The speed test's download phase: over the tester's window it shows the speed measured so far
 * twice a second; at the end it shows the result and hands on to the upload phase.
 */
public final class WatchdogTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public WatchdogTimer(NetworkSpeedTestPresenter presenter) {
        super(presenter.speedTester.timeoutMs, 500L);
        this.presenter = presenter;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        // A detached view hears nothing.
        if (view != null) {
            view.onDownloadProgress(presenter.speedTester.downloadSpeed);
        }
    }

    @Override
    public final void onFinish() {
        NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view == null) {
            return;
        }
        view.onDownloadComplete(presenter.speedTester.downloadSpeed);
        NetworkSpeedTestPresenter.startSpeedTest(presenter);
    }
}
