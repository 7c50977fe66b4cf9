/*
 * Renders a native ad that the provider hands over through onLoaded, placing it into a container
 * supplied by the caller. doShow first checks the show policy and readiness. It then attaches
 * click and revenue listeners to the loader that produced the ad, builds a MaxNativeAdView from
 * the layout ids, renders the ad into it and swaps it in as the container's only child. The
 * nativeAd and nativeAdLoader fields come from the base class and are filled together by onLoaded.
 * releaseAd destroys the ad through its loader and removes this presenter from the shared registry
 * stack, where it may have been waiting for a future load.
 */
package ads.provider;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PresenterRegistry;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import ads.mediation.AdLayoutConfig;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import adtype.AdType;
import app.lifecycle2.Logger2;

import java.util.ArrayList;

public final class MaxNativeAdPresenter
        extends AdsManager.BaseNativeAd<MaxAd, MaxNativeAdLoader, Void> {

    public static final Logger2 logger = new Logger2("MaxNativeAdPresenter");

    public final AdsManager adsManager;
    public final AdRequestConfig owner;

    public MaxNativeAdPresenter(AdRequestConfig owner) {
        this.owner = owner;
        this.adsManager = AdsManager.getInstance();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public final boolean isReady() {
        if (nativeAd == null) {
            return false;
        }
        if (nativeAdLoader == null) {
            return false;
        }

        return true;
    }

    @Override
    public final void doShow(
            @NonNull ViewGroup viewGroup,
            @NonNull AdLayoutConfig layoutParams,
            @NonNull String scene,
            AdsManager.NativeAdShowListener adShowListener) {
        // The policy check runs before readiness, so a suppressed scene reports onAdFailedToShow
        // even when an ad is ready.
        if (!AdManager.shouldShowAd(((AdLoadPolicy) adsManager.adsContext).application, AdType.Native, scene)) {
            logger.debug("Skip showAd, should not show");
            if (adShowListener != null) {
                adShowListener.onAdFailedToShow();
            }
            return;
        }

        if (!isReady()) {
            logger.error("Native Ad is not ready, fail to show", null);
            if (adShowListener != null) {
                adShowListener.onAdFailedToShow();
            }
            return;
        }

        // The base-class requestId is reused as the impression id, so the click listener, the
        // revenue listener and the local extras all carry one shared id for this display.
        String impressionId = requestId;

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(@NonNull MaxAd ad) {
                logger.debug("==> onNativeAdClicked");

                ArrayList<AdsManager.AdsListener> listeners = owner.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdLoadStarted(AdType.Native, scene, impressionId);
                    }
                }
            }
        });

        // The revenue listener receives this presenter, the container, the scene and the
        // impression id, so revenue paid for this display can be tied back to them.
        nativeAdLoader.setRevenueListener(new MaxNativeRevenueListener(this, viewGroup, scene, impressionId));

        nativeAdLoader.setLocalExtraParameter("scene", scene);
        nativeAdLoader.setLocalExtraParameter("impression_id", impressionId);

        Context displayViewContext = viewGroup.getContext();
        // The binder maps the caller's layout view ids onto the ad's title, body, icon, media,
        // options and call-to-action slots.
        MaxNativeAdViewBinder binder =
                new MaxNativeAdViewBinder.Builder(layoutParams.layoutId)
                        .setTitleTextViewId(layoutParams.titleViewId)
                        .setBodyTextViewId(layoutParams.bodyViewId)
                        .setIconImageViewId(layoutParams.iconViewId)
                        .setMediaContentViewGroupId(layoutParams.mediaContentViewId)
                        .setOptionsContentViewGroupId(layoutParams.optionsViewId)
                        .setCallToActionButtonId(layoutParams.callToActionViewId).build();
        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, displayViewContext);

        // Rendering uses the loader that loaded nativeAd, which is why isReady requires both
        // fields.
        nativeAdLoader.render(nativeAdView, nativeAd);

        // Existing children are cleared so the container holds only this ad view.
        viewGroup.removeAllViews();
        // The ad view copies the container's own width and height, so the container must already
        // have layout params when doShow is called.
        ViewGroup.LayoutParams vlp = viewGroup.getLayoutParams();
        viewGroup.addView(nativeAdView, new ViewGroup.LayoutParams(vlp.width, vlp.height));

        if (adShowListener != null) {
            adShowListener.onAdShowed();
        }

        ArrayList<AdsManager.AdsListener> listeners = owner.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdsListener listener : listeners) {
                listener.onAdLoadFailed(AdType.Native, scene, impressionId);
            }
        }
    }

    @Override
    public final void releaseAd() {
        // The presenter is also removed from the registry stack, so a later load is never handed
        // to a released presenter.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        PresenterRegistry.getInstance().presenters.remove(this);
    }
}
