/*
 * Handles the bottom banner result in FindByPicActivity: it shows the ad container on success,
 * hides it on failure, and logs each outcome.
 */
package app.qrcode.callbacks;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import ads.mediation.AdManager;

public final class FindByPicBannerAdListener implements AdManager.BannerAdListener {
    public final FindByPicActivity activity;

    public FindByPicBannerAdListener(FindByPicActivity a) {
        activity = a;
    }

    @Override
    public void onAdFailedToShow() {
        FindByPicActivity.LOG.error("Bottom Banner, onAdFailedToShow", null);
        activity.adContainer.setVisibility(View.GONE);
        // Reset on failure too, so bannerLoading ends up false after either outcome.
        activity.bannerLoading = false;
    }

    @Override
    public void onAdShowed() {
        FindByPicActivity.LOG.debug("Bottom Banner, onAdShowed");
        activity.bannerLoading = false;
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
