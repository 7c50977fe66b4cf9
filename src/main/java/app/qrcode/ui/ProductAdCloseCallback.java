/*
 * Opens the stored intent from the product result screen once the interstitial ad closes, or right
 * away if it fails, so the user reaches the next screen either way.
 */
package app.qrcode.ui;

import android.content.Intent;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductAdCloseCallback implements com.velvotra.core.AdsManager.InterstitialAdListener {

	public final ScanResultProductActivity activity;
	public final Intent intent;

	public ProductAdCloseCallback(ScanResultProductActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onInterstitialFailed() {
		this.activity.startActivity(this.intent);
	}

	@Override
	public void onAdClosed() {
		this.activity.startActivity(this.intent);
	}
}
