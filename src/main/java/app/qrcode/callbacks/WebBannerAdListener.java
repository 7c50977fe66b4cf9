/*
 * Shows the bottom banner container of SimpleWebBrowserActivity when the ad appears and hides it
 * on failure, logging each outcome.
 */
package app.qrcode.callbacks;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import ads.mediation.AdManager;

public final class WebBannerAdListener implements AdManager.BannerAdListener {
    public final SimpleWebBrowserActivity activity;

    public WebBannerAdListener(SimpleWebBrowserActivity a) {
        this.activity = a;
    }

    @Override
    public void onAdFailedToShow() {
        SimpleWebBrowserActivity.LOG.error("Bottom Banner, onAdFailedToShow", null);
        activity.adContainer.setVisibility(View.GONE);
        // Reset on failure as well, so bannerLoading is false after either outcome.
        activity.bannerLoading = false;
    }

    @Override
    public void onAdShowed() {
        SimpleWebBrowserActivity.LOG.debug("Bottom Banner, onAdShowed");
        activity.bannerLoading = false;
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
