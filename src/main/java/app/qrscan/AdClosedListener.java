package app.qrscan;

// this is the callback class for the interstitial ad, it will be called when the ad is closed
public final class AdClosedListener implements com.velvotra.core.AdsManager.InterstitialAdListener {
    public final CaptureFragment fragment;

    public AdClosedListener(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * After the ad closes, the try-now dialog is offered; its own checks decide.
     */
    @Override
    public final void onAdClosed() {
        fragment.showTryNowDialog();
    }
}
