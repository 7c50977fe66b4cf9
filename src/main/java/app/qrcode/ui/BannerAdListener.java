/*
 * Reacts to the bottom banner of FindByPicActivity. A dismissal hides adContainer and a shown ad
 * makes it visible. Both callbacks clear bannerLoading, so afterwards the activity no longer sees
 * the banner as loading.
 */
package app.qrcode.ui;

import android.view.View;

import com.velvotra.core.AdsManager;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

public final class BannerAdListener implements AdsManager.BannerListener {

    public final FindByPicActivity activity;

    public BannerAdListener(FindByPicActivity findByPicActivity) {
        activity = findByPicActivity;
    }

    @Override
    public void onBannerDismissed() {
        FindByPicActivity.LOG.error("Bottom Banner, onAdFailedToShow", null);
        activity.adContainer.setVisibility(View.GONE);
        activity.bannerLoading = false;
    }

    @Override
    public void onAdShowed() {
        FindByPicActivity.LOG.info("Bottom Banner, onAdShowed");
        activity.bannerLoading = false;
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
