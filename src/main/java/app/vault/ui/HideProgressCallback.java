/*
 * Ad show listener that hides the progress dialog's ad container when the shown ad is closed.
 * AdLoadedCallback passes it in when it shows the ad.
 */
package app.vault.ui;

import ads.mediation.AdManager;

import android.view.View;
import com.belnorex.fragments.VTProgressDialogFragment;

public final class HideProgressCallback implements AdManager.NativeAdShowListener {
    public final VTProgressDialogFragment progressDialog;
    
    public HideProgressCallback(VTProgressDialogFragment progressDialog) {
        this.progressDialog = progressDialog;
    }
    
    @Override
    public final void onAdClosed() {
        // The closed ad also gives up its layout space.
        this.progressDialog.adContainer.setVisibility(View.GONE);
    }
}
