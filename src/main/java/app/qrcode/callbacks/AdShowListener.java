/*
 * Native-ad show listener that only writes a debug line to ScanResultActivity's shared logger when
 * the ad shows or fails to show; it changes no state.
 */
package app.qrcode.callbacks;

import ads.mediation.AdManager;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

public final class AdShowListener implements AdManager.NativeAdShowListener {

    public AdShowListener() {
        super();
    }

    @Override
    public void onAdFailedToShow() {
        ScanResultActivity.LOG.debug("onAdFailedToShow");
    }

    @Override
    public void onAdShowed() {
        ScanResultActivity.LOG.debug("onAdShowed");
    }
}
