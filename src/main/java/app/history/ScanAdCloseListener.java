/*
 * Ad callback that shows the held fragment's try-now dialog once the ad is closed; only onAdClosed
 * is overridden here, so closing is the one outcome that triggers it.
 */
package app.history;

import app.qrscan.CaptureFragment;

import ads.mediation.AdManager;
import app.lifecycle2.Logger2;

public final class ScanAdCloseListener implements AdManager.AdCallback {
    public final CaptureFragment fragment;

    public ScanAdCloseListener(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdClosed() {
        Logger2 log = CaptureFragment.LOG;
        fragment.showTryNowDialog();
    }
}
