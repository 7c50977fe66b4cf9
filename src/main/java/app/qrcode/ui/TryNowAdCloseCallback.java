/*
 * Starts the stored intent from the try-now sample screen after its interstitial ad closes or
 * fails to show, so navigation goes ahead in both cases.
 */
package app.qrcode.ui;

import android.content.Intent;

import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity;

public final class TryNowAdCloseCallback implements com.velvotra.core.AdsManager.InterstitialAdListener {

	public final TryNowSampleActivity activity;
	public final Intent intent;

	public TryNowAdCloseCallback(TryNowSampleActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onInterstitialFailed() {
		this.activity.startActivity(intent);
	}

	@Override
	public void onAdClosed() {
		this.activity.startActivity(intent);
	}
}
