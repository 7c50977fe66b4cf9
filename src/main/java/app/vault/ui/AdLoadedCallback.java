/*
 * Shows a native ad inside a progress dialog once the ad manager reports that the ad has loaded.
 * On load it reads the dialog's ad presenter and container, picks a layout from the fullScreen
 * flag, and asks the presenter to show the ad for adSlot. It passes a HideProgressCallback, which
 * hides the container when the ad closes.
 */
package app.vault.ui;

import android.view.ViewGroup;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

import dravovex.NativeAdLayouts;

import com.belnorex.fragments.VTProgressDialogFragment;

public final class AdLoadedCallback implements AdManager.NativeAdLoaderCallback {
    public final VTProgressDialogFragment progressDialog;
    public final boolean fullScreen;
    public final String adSlot;
    
    public AdLoadedCallback(VTProgressDialogFragment progressDialog, boolean fullScreen, String adSlot) {
        this.progressDialog = progressDialog;
        this.fullScreen = fullScreen;
        this.adSlot = adSlot;
    }
    
    @Override
    public final void onNativeAdLoaded() {
        VTProgressDialogFragment progressDialog = this.progressDialog;
        // The ad can finish loading after the dialog is detached or removed. In that case nothing is shown.
        if (progressDialog.isDetached() || !progressDialog.isAdded() || progressDialog.isRemoving()) {
            return;
        }
        AdManager.NativeAdPresenter adRequest = progressDialog.adRequest;
        ViewGroup adContainer = progressDialog.adContainer;
        // A true fullScreen uses the nativeAdLayout5 builder and false uses nativeAdLayout1. A new
        // config is built on each load.
        AdLayoutConfig adLayoutConfig = fullScreen
                ? NativeAdLayouts.nativeAdLayout5().build()
                : NativeAdLayouts.nativeAdLayout1().build();
        HideProgressCallback showListener = new HideProgressCallback(progressDialog);
        adRequest.showAd(adContainer, adLayoutConfig, adSlot, showListener);
    }
}
