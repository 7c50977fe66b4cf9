/*
 * Reacts when the native ad finishes loading. If the presenter holds a loaded ad and the activity
 * is still open, it builds an ad view sized for the screen in the ad area, then asks the presenter
 * to show the ad there under the N_SET_SECURITY placement.
 */
package app.security.ui;

import android.view.View;
import android.view.ViewGroup;

import com.belnorex.security.VTSetSecurityActivity;

import ads.mediation.AdManager;
import app.util.SystemUtils;
import dravovex.NativeAdLayouts;

/**
 * Shows VTSetSecurityActivity's native ad in its ad area once loaded; a failed show hides the area.
 */
public final class AdLoadCallback implements AdManager.NativeAdLoaderCallback {
    public final VTSetSecurityActivity activity;

    public AdLoadCallback(VTSetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded() {
        final VTSetSecurityActivity activity = this.activity;
        AdManager.NativeAdPresenter presenter = activity.loadAdsSubscription;
        // The load can finish after the activity has started finishing; in that case nothing is
        // shown.
        if (presenter != null && presenter.isLoaded() && !activity.isFinishing()) {
            // Screens wider than 600 dp use layout 5, narrower ones layout 6.
            boolean wide = SystemUtils.getScreenSizeDp(activity).width > 600.0f;
            // A fresh view is built only while the area is hidden; a visible area keeps its
            // current view and just receives the ad.
            if (activity.adsLayout.getVisibility() == View.GONE) {
                activity.adsLayout.setVisibility(View.VISIBLE);
                activity.adsLayout.removeAllViews();
                activity.adsLayout.addView(wide ? NativeAdLayouts.nativeAdLayout5().createView(activity) : NativeAdLayouts.nativeAdLayout6().createView(activity),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The layout spec must come from the same layout as the view added above, so it is
            // chosen by the same wide test.
            presenter.showAd(activity.adsLayout, wide ? NativeAdLayouts.nativeAdLayout5().getLayoutSpec() : NativeAdLayouts.nativeAdLayout6().getLayoutSpec(),
                    "N_SET_SECURITY", new AdManager.NativeAdShowListener() {
                        @Override
                        public void onAdFailedToShow() {
                            VTSetSecurityActivity.LOG.error("==> onAdFailedToShow", null);
                            activity.adsLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
