package io.bidmachine.rendering.internal.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.mediation.AdManager;

/**
 * The bottom banner listener of the scanner screens (BottomBannerAdsBaseActivity): the container
 * shows once a banner is shown and is hidden when none can be shown.
 */
public final class BottomBannerListener implements AdManager.BannerAdListener {
    public final Activity activity;
    public final ViewGroup container;

    public BottomBannerListener(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdShowed() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToShow() {
        container.setVisibility(View.GONE);
    }
}
