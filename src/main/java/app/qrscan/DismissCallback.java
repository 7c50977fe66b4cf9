/*
 * Dismisses the owning file preview dialog when this native ad listener is told the ad was hidden.
 */
package app.qrscan;

import com.velvotra.core.AdsManager;

public final class DismissCallback implements AdsManager.NativeAdShowListener {
    public final FilePreviewDialog owner;

    public DismissCallback(final FilePreviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdHidden() {
        owner.dismiss();
    }
}
