/*
 * Logs the native ad outcome on ScanResultActivity's logger; onAdHidden reports it under the text
 * onAdFailedToShow.
 */
package app.qrcode.ui;

import com.velvotra.core.AdsManager;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

public final class LoggingAdListener implements AdsManager.NativeAdShowListener {

    @Override
    public void onAdHidden() {
        ScanResultActivity.LOG.info("onAdFailedToShow");
    }

    @Override
    public void onAdShowed() {
        ScanResultActivity.LOG.info("onAdShowed");
    }
}
