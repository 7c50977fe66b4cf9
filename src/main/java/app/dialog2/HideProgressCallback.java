/*
 * Hides the ad container of a progress dialog once the native ad shown in it is hidden.
 * ProgressAdLoadListener passes one of these when it presents an ad into that container.
 */
package app.dialog2;

import android.view.View;

import ads.mediation.AdManager;

import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;

public final class HideProgressCallback implements AdManager.NativeAdShowListener {
    public final OBProgressDialogFragment progressDialog;

    public HideProgressCallback(OBProgressDialogFragment obProgressDialogFragment) {
        this.progressDialog = obProgressDialogFragment;
    }

    @Override
    public void onAdHidden() {
        progressDialog.adContainer.setVisibility(View.GONE);
    }
}
