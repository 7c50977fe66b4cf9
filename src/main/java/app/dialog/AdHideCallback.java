package app.dialog;

import android.view.View;

import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;
import com.velvotra.core.AdsManager;

/**
 * Hides the progress dialog's ad container when invoked.
 */
public final class AdHideCallback implements AdsManager.NativeAdShowListener {
    public final OBProgressDialogFragment dialog;

    public AdHideCallback(OBProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdFailedToShow() {
        dialog.adContainer.setVisibility(View.GONE);
    }
}
