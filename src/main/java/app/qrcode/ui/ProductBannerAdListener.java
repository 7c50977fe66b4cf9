/*
 * Shows the product screen's ad card when the native ad is displayed and hides it when the ad
 * fails to show.
 */
package app.qrcode.ui;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductBannerAdListener implements com.velvotra.core.AdsManager.NativeAdShowListener {

	public final ScanResultProductActivity activity;

	public ProductBannerAdListener(ScanResultProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToShow() {
		ScanResultProductActivity activity = this.activity;
		// A finishing activity is left alone, so its views are not changed while it closes.
		if (activity.isFinishing()) {
			return;
		}
		activity.adsCardContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAdShowed() {
		ScanResultProductActivity activity = this.activity;
		if (activity.isFinishing()) {
			return;
		}
		activity.adsCardContainer.setVisibility(View.VISIBLE);
	}
}
