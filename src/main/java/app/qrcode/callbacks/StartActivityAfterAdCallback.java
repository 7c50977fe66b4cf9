/*
 * Starts the stored intent from ScanResultProductActivity once the ad is closed or fails to show,
 * so navigation happens in both cases.
 */
package app.qrcode.callbacks;

import android.content.Intent;

import ads.mediation.AdManager;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public final class StartActivityAfterAdCallback implements AdManager.AdCallback {
    public final ScanResultProductActivity activity;
    public final Intent intent;

    public StartActivityAfterAdCallback(ScanResultProductActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdFailedToShow() {
        activity.startActivity(intent);
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(intent);
    }
}
