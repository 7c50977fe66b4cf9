/*
 * Listener that AdLoadedListener hands to the ad presenter; when the native ad fails to show it
 * sets the dialog's ad container to GONE, so the container takes no layout space.
 */
package app.dialog;

import android.view.View;

import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;
import ads.mediation.AdManager;

public final class AdHideCallback implements AdManager.NativeAdShowListener {
    public final OBProgressDialogFragment dialog;

    public AdHideCallback(OBProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdFailedToShow() {
        dialog.adContainer.setVisibility(View.GONE);
    }
}
