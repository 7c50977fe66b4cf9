/*
 * Shows a native ad inside the progress dialog's ad container once the ad finishes loading, but
 * only while the dialog is still attached and not being removed. The layout config comes from
 * AdFactory's primary layout when primaryAd is true and from its secondary layout otherwise. An
 * AdHideCallback for the same dialog is passed along, so a failed show hides the container.
 */
package app.dialog;

import app.compat.AdFactory;

import android.view.ViewGroup;

import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;
import com.velvotra.core.AdsManager;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

public final class AdLoadedListener implements AdsManager.NativeAdLoadedListener {
    public final OBProgressDialogFragment dialog;
    public final boolean primaryAd;
    public final String adScene;

    public AdLoadedListener(OBProgressDialogFragment dialog, boolean primaryAd, String adScene) {
        this.dialog = dialog;
        this.primaryAd = primaryAd;
        this.adScene = adScene;
    }

    @Override
    public final void onNativeAdLoaded() {
        OBProgressDialogFragment dialog = this.dialog;
        // Skipped once the dialog is detached or removed.
        if (!dialog.isDetached() && dialog.isAdded() && !dialog.isRemoving()) {
            AdManager.NativeAdPresenter presenter = dialog.adRequest;
            ViewGroup container = dialog.adContainer;
            AdLayoutConfig ad = primaryAd ? AdFactory.primaryLayout().build() : AdFactory.secondaryLayout().build();
            AdHideCallback hideCallback = new AdHideCallback(dialog);
            // The scene string given to the constructor is passed to the presenter unchanged.
            presenter.show(container, ad, adScene, hideCallback);
        }
    }
}
