/*
 * Shows a native ad that has already been handed over, using the base-class fields mAd,
 * mNativeAdLoader and impressionId, which NativeAdLoadListener sets by calling attach. renderAd
 * checks the scene and readiness, then wires click and revenue listeners and extras carrying
 * impressionId onto the loader. It then builds a view from the layout config with fixed child ids,
 * renders the ad into it, replaces the container's contents, and reports the show. release
 * destroys the ad through its loader and removes this presenter from PresenterRegistry's waiting
 * stack.
 */
package ads2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import dravovex.AdDirector;
import adtype.AdType;
import app.lifecycle2.Logger2;
import ads.mediation.AdLayoutConfig;
import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;
import ads.mediation.PresenterRegistry;
import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

public final class MaxNativeAdPresenter extends AdManager.NativeAdPresenter<MaxAd, MaxNativeAdLoader, Void> {
    public static final Logger2 logger = new Logger2("MaxNativeAdPresenter");

    public final AdManager adManager = AdManager.getInstance();

    @Override
    public boolean isAdReady() {
        // Both fields are set together by the handover in NativeAdLoadListener, so either one
        // being null means nothing was attached.
        return mAd != null && mNativeAdLoader != null;
    }

    @Override
    public void renderAd(@NonNull final ViewGroup container, @NonNull AdLayoutConfig adLayoutConfig, @NonNull final String scene, final AdManager.NativeAdShowListener listener) {
        if (!AdDirector.canShowAd(adManager.enablementChecker.application, AdType.Native, scene)) {
            logger.info("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdFailed();
            }
            return;

        } else if (!isAdReady()) {
            logger.error("Native Ad is not ready, fail to show", null);
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }

        // Set before render, so clicks and revenue for this render carry this call's scene and
        // impression id.
        mNativeAdLoader.setNativeAdListener(new NativeAdListener(scene, impressionId));
        mNativeAdLoader.setRevenueListener(new NativeRevenueListener(container, scene, impressionId));
        mNativeAdLoader.setLocalExtraParameter("scene", scene);
        mNativeAdLoader.setLocalExtraParameter("impression_id", impressionId);

        final Context context = container.getContext();
        // Binds the views with these ids inside the layout given by adLayoutConfig.layoutId.
        final MaxNativeAdViewBinder maxBinder = new MaxNativeAdViewBinder.Builder(adLayoutConfig.layoutId)
                .setTitleTextViewId(R.id.tv_title)
                .setBodyTextViewId(R.id.tv_body)
                .setIconImageViewId(R.id.iv_icon)
                .setMediaContentViewGroupId(R.id.v_mediaViewContainer)
                .setOptionsContentViewGroupId(R.id.v_options)
                .setCallToActionButtonId(R.id.btn_cta)
                .build();
        final MaxNativeAdView view = new MaxNativeAdView(maxBinder, context);

        mNativeAdLoader.render(view, mAd);
        container.removeAllViews();
        // The new view gets the container's own width and height. getLayoutParams() returns null
        // for a container with no layout params, and the next line would then throw a
        // NullPointerException.
        final ViewGroup.LayoutParams params = container.getLayoutParams();
        container.addView(view, new ViewGroup.LayoutParams(params.width, params.height));
        if (listener != null) {
            // Called as soon as the view is added, not in response to an SDK impression event.
            listener.onAdShowed();
        }

        final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
        if (!adListeners.isEmpty()) {
            for (AdListener2 l : adListeners) {
                l.onShown(AdType.Native, scene, impressionId);
            }
        }
    }

    @Override
    public void release() {
        if (mNativeAdLoader != null) {
            // Only the loader can destroy the ad. When no loader was attached, nothing is
            // destroyed.
            mNativeAdLoader.destroy(mAd);
        }

        // Removes this presenter from the stack, so a later load in NativeAdLoadListener cannot
        // hand an ad to a released presenter.
        PresenterRegistry.getInstance().presenters.remove(this);
    }
}
