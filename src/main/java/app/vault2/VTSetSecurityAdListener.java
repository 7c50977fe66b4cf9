/*
 * Native ad listener for VTSetSecurityActivity; once the ad is hidden, it logs an error and
 * removes the ad container from the layout.
 */
package app.vault2;


import ads.mediation.AdManager;

import com.belnorex.security.VTSetSecurityActivity;
import android.view.View;

public final class VTSetSecurityAdListener implements AdManager.NativeAdShowListener {

    public final VTSetSecurityActivity activity;

    public VTSetSecurityAdListener(VTSetSecurityActivity vtSetSecurityActivity) {
        this.activity = vtSetSecurityActivity;
    }

    @Override
    public final void onAdHidden() {
        VTSetSecurityActivity.LOG.error("==> onAdFailedToShow", null);
        // GONE also frees the container's space, unlike INVISIBLE.
        activity.adsLayout.setVisibility(View.GONE);
    }
}
