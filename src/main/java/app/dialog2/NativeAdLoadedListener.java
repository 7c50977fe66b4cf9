/*
 * Shows a native ad inside the exit-confirm dialog once the ad manager reports that it has loaded.
 */
package app.dialog2;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;
import dravovex.NativeAdLayouts;

public final class NativeAdLoadedListener implements AdManager.NativeAdLoaderCallback {
    public final ExitConfirmDialog fragment;
    public final boolean useCustomAd;

    public NativeAdLoadedListener(ExitConfirmDialog fragment, boolean useCustomAd) {
        this.fragment = fragment;
        this.useCustomAd = useCustomAd;
    }

    @Override
    public final void onNativeAdLoaded() {
        // A detached fragment is skipped, so no ad goes into views that are off screen.
        if (fragment.isDetached()) {
            return;
        }

        // useCustomAd picks layout 5; otherwise layout 1 is used.
        AdLayoutConfig adLayoutConfig = this.useCustomAd
                ? NativeAdLayouts.nativeAdLayout5().createLayoutConfig()
                : NativeAdLayouts.nativeAdLayout1().createLayoutConfig();

        ExitConfirmDialog fragment = this.fragment;

        // Clearing the container first keeps only one ad at a time if the callback fires again.
        fragment.ll_ads.removeAllViews();
        fragment.adLoader.showAd(
                fragment.ll_ads,
                adLayoutConfig,
                "N_AppExitConfirm",
                new AdLoadCallback(fragment));
    }
}
