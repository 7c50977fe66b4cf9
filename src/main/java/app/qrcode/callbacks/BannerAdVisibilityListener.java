/*
 * Shows or hides the ads card container of ScanResultProductActivity depending on whether a native
 * ad was displayed.
 */
package app.qrcode.callbacks;

import android.view.View;

import ads.mediation.AdManager;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public final class BannerAdVisibilityListener implements AdManager.NativeAdShowListener {
    public final ScanResultProductActivity activity;

    public BannerAdVisibilityListener(ScanResultProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShow() {
        // Skipped while the activity is finishing, so a late ad result does not change views of a
        // screen that is closing.
        if (activity.isFinishing()) return;
        activity.adsCardContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdShowed() {
        if (activity.isFinishing()) return;
        activity.adsCardContainer.setVisibility(View.VISIBLE);
    }
}
