/*
 * Base for activities that show a bottom banner. Each onStart looks up the ll_ad_container view,
 * destroys any banner from the previous start and empties the container, then loads a fresh banner
 * only when the network is available. onDestroy releases the last banner before the framework
 * teardown.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.view.ViewGroup;

import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;

import ads.mediation.AdManager;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.mvp2.Presenter;

import app.util.SystemUtils;

public class BottomBannerAdsBaseActivity<P extends Presenter> extends AppBaseActivity<P> {
    public static final Logger2 LOG = Logger2.forClass(BottomBannerAdsBaseActivity.class);
    public AdManager.BannerAd bannerAd;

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
        final ViewGroup llAdsContainer = findViewById(R.id.ll_ad_container);
        if (llAdsContainer == null) {
            LOG.debug("Failed to find ad container. Cancel loadBottomBannerAds", null);
            return;
        }
        // Clearing the old banner first means a restart never stacks a second ad view in the
        // container.
        if (bannerAd != null) {
            bannerAd.destroy();
            llAdsContainer.removeAllViews();
        }
        // Offline, the container is left empty and no load is attempted.
        if (!SystemUtils.isNetworkAvailable(this)) {
            return;
        }
        bannerAd = AdManager.getInstance().loadBanner(this, llAdsContainer, "B_QRCodeBottom",
                new io.bidmachine.rendering.internal.controller.BottomBannerListener(this, llAdsContainer));
    }

}
