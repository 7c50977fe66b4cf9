/*
 * Collapses a progress dialog's ad area when the ads manager reports that its native ad was
 * hidden.
 */
package app.dialog5;

import com.velvotra.core.AdsManager;
import com.belnorex.fragments.VTProgressDialogFragment;

public final class ProgressHideListener implements AdsManager.NativeAdShowListener {
    public final VTProgressDialogFragment progressDialog;

    public ProgressHideListener(VTProgressDialogFragment vTProgressDialogFragment) {
        this.progressDialog = vTProgressDialogFragment;
    }

    /**
     * Visibility 8 is View.GONE, so the container also stops taking up layout space, not just
     * stops being drawn.
     */
    @Override // com.velvotra.core.AdsManager.NativeAdShowListener
    public final void onAdHidden() {
        this.progressDialog.adContainer.setVisibility(8);
    }
}
