/*
 * Reacts to the bottom banner ad in the web browser screen by showing its container when the ad
 * appears and hiding it when the banner is dismissed.
 */
package app.qrcode.ui;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class BrowserBannerAdListener implements com.velvotra.core.AdsManager.BannerListener {

	public final SimpleWebBrowserActivity activity;

	public BrowserBannerAdListener(SimpleWebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdShowed() {
		SimpleWebBrowserActivity.LOG.debug("Bottom Banner, onAdShowed");
		SimpleWebBrowserActivity activity = this.activity;
		// Both callbacks clear bannerLoading, so the flag drops whether or not the banner ends up
		// visible.
		activity.bannerLoading = false;
		activity.adContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBannerDismissed() {
		SimpleWebBrowserActivity.LOG.error("Bottom Banner, onAdFailedToShow", null);
		SimpleWebBrowserActivity activity = this.activity;
		activity.adContainer.setVisibility(View.GONE);
		activity.bannerLoading = false;
	}
}
