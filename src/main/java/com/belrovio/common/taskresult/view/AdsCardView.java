/*
 * Fills a task-result slot with a native ad. The constructor inflates the card layout and hides
 * the placeholder. setData shows the placeholder only while no native ad is ready for the card's
 * adPresenterKey. bindContent asks AdManager for a native ad presenter and passes it an
 * AdsViewListener bound to this view. showAd swaps the placeholder for the ad container and
 * renders the ad into it, and release destroys the presenter.
 */
package com.belrovio.common.taskresult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vungle.ads.d_2;

import adapter.admob.AdsViewListener;

import ads.mediation.AdManager;

import app.lifecycle2.Logger2;

import dravovex.NativeAdLayouts;

import adtype.AdType;

import one.browser.video.downloader.web.navigation.R;

import model.AdsCard;

public class AdsCardView extends TaskResultCardView<AdsCard> {

    public static final Logger2 LOG = Logger2.create(AdsCardView.class);
    public final Context context;
    public final ViewGroup adContainer;
    public final ViewGroup nativeAdPlaceholder;
    public final View removeAdsView;

    @Nullable
    public AdManager.NativeAdPresenter nativeAd;

    public AdsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // Inflated with no parent, so the root's own layout params are dropped and the
        // MATCH_PARENT by WRAP_CONTENT params given to addView apply instead.
        View view = View.inflate(context, R.layout.view_task_result_ads_card_view, null);
        adContainer = view.findViewById(R.id.ll_ad_container);
        nativeAdPlaceholder = view.findViewById(R.id.rl_native_ad_placeholder_1);
        nativeAdPlaceholder.setVisibility(GONE);
        removeAdsView = view.findViewById(R.id.remove_ads_view);

        removeAdsView.setOnClickListener(new d_2(this, 2));
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public final void bindContent() {
        nativeAd = AdManager.getInstance().loadNativeAd(new AdsViewListener(this));
    }

    public final void showAd(String placementId) {
        nativeAdPlaceholder.setVisibility(GONE);
        adContainer.setVisibility(VISIBLE);
        nativeAd.show(adContainer,
                NativeAdLayouts.nativeAdLayout1().createLayoutConfig(),
                placementId,
                new AdManager.NativeAdShowListener() {
                    @Override
                    public void onAdFailedToShow() {
                        LOG.error("==> onAdFailedToShow", null);
                        // This acts on the card itself rather than on adContainer.
                        setVisibility(8);
                    }
                });

    }

    @Override
    public void setData(AdsCard data) {
        super.setData(data);

        int targetVisibility;
        // Example: a ready ad gives GONE, so no placeholder appears before showAd; an ad that is
        // not ready keeps the placeholder VISIBLE until showAd hides it.
        targetVisibility = AdManager.getInstance().isAdReady(AdType.Native, data.adPresenterKey) ? GONE : VISIBLE;
        nativeAdPlaceholder.setVisibility(targetVisibility);
    }
}
