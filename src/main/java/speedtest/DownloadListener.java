package speedtest;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

/**
 * Set on the tester by the presenter before a download; the tester posts its failures to this
 * presenter's handler.
 */
public class DownloadListener {
    public final NetworkSpeedTestPresenter presenter;

    public DownloadListener(NetworkSpeedTestPresenter presenter) {
        this.presenter = presenter;
    }
}
