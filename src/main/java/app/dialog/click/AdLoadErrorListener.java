/*
 * When the ad presenter calls onAdHidden, logs an error and dismisses the AdDialogFragment that
 * ActionDispatcher.onNativeAdLoaded passed in.
 */
package app.dialog.click;

import com.velvotra.core.AdsManager;

public final class AdLoadErrorListener implements AdsManager.NativeAdShowListener {
    public final AdDialogFragment dialog;

    public AdLoadErrorListener(AdDialogFragment adDialogFragment) {
        this.dialog = adDialogFragment;
    }

    @Override // com.velvotra.core.AdsManager.NativeAdShowListener
    public final void onAdHidden() {
        AdDialogFragment.logger.error("load ad error", null);
        this.dialog.dismiss();
    }
}
