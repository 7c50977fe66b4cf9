/*
 * Presents a loaded native ad inside a progress dialog's ad container. When the ad loads, it picks
 * one of two layouts and hands the container, the layout, the ad unit id and a
 * HideProgressCallback to the dialog's presenter.
 */
package app.dialog2;

import android.view.ViewGroup;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

import dravovex.NativeAdLayouts;

import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;

public final class ProgressAdLoadListener implements AdManager.NativeAdLoaderCallback {
    public final OBProgressDialogFragment progressDialog;
    public final boolean useAlternateAd;
    public final String adUnitId;

    public ProgressAdLoadListener(OBProgressDialogFragment obProgressDialogFragment, boolean useAlternateAd, String adUnitId) {
        this.progressDialog = obProgressDialogFragment;
        this.useAlternateAd = useAlternateAd;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onNativeAdLoaded() {
        // Nothing is presented once the dialog is detached or removed.
        if (progressDialog.isDetached() || !progressDialog.isAdded() || progressDialog.isRemoving()) {
            return;
        }
        final AdManager.NativeAdPresenter requests = progressDialog.adRequest;
        ViewGroup viewGroup = progressDialog.adContainer;
        // A fresh layout config is built on each load; the flag only selects which of the two
        // builders is used.
        AdLayoutConfig layoutConfig = useAlternateAd ?
                NativeAdLayouts.nativeAdLayout5().build() : NativeAdLayouts.nativeAdLayout1().build();
        requests.present(viewGroup, layoutConfig, adUnitId, new HideProgressCallback(progressDialog));
    }
}
