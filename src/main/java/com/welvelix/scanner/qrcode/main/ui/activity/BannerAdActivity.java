/*
 * Base activity that shows a native ad in the layout's banner container. Each start requests a
 * fresh ad, and destroying the activity releases it. The container is looked up by id in onStart,
 * so a subclass must set a content view that includes it before then.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import app.callback.CallbackAdapter2;
import app.mvp2.Presenter;

import android.view.ViewGroup;

import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import one.browser.video.downloader.web.navigation.R;

public class BannerAdActivity<P extends Presenter> extends ThemedBaseActivity<P> {
    public static final Logger2 LOG = Logger2.create(BannerAdActivity.class);

    /**
     * Kept so the ad can be destroyed later; stays null until a start finds the container with a
     * network connection.
     */
    public com.velvotra.core.AdsManager.NativeAdPresenter2 bannerAd;

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewGroup adContainer = (ViewGroup) findViewById(R.id.banner_ad_container);
        if (adContainer == null) {
            LOG.error("Failed to find ad container. Cancel loadBottomBannerAds", null);
        } else {
            // Destroying the earlier ad and clearing its views keeps repeated starts from stacking
            // banners in the container.
            if (bannerAd != null) {
                bannerAd.destroy();
                adContainer.removeAllViews();
            }

            // With no network, no new ad is requested.
            if (AppUtils.isNetworkAvailable(BannerAdActivity.this)) {
                bannerAd = com.velvotra.core.AdsManager.getInstance().createNativeAd(new CallbackAdapter2(this, adContainer));
            }
        }
    }
}
