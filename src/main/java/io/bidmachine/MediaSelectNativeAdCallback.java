package io.bidmachine;

import android.view.View;

import ads.mediation.AdManager;
import app.browser.videolist.AdShowFailedListener;
import app.browser.videolist.MediaSelectFragment;

/**
 * Holder of the program's own code (not a BidMachine class): MediaSelectFragment's native ad load
 * callback. Once the ad has loaded, and while the sheet is still attached, the ad container is
 * shown and the ad is put in it under the N_ImageVideoSelectDialog scene; a failed show hides the
 * container again (AdShowFailedListener).
 */
public final class MediaSelectNativeAdCallback implements AdManager.NativeAdLoaderCallback {
    public final MediaSelectFragment fragment;

    public MediaSelectNativeAdCallback(MediaSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded() {
        MediaSelectFragment fragment = this.fragment;
        AdManager.NativeAdPresenter adView = fragment.adView;
        if (adView == null || fragment.isDetached()) {
            return;
        }
        fragment.adsContainer.setVisibility(View.VISIBLE);
        adView.showAd(fragment.adsContainer, dravovex.NativeAdLayouts.nativeAdLayout1().build(),
                "N_ImageVideoSelectDialog", new AdShowFailedListener(fragment));
    }
}
