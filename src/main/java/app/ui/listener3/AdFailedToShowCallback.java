package app.ui.listener3;

import android.view.View;

public final class AdFailedToShowCallback implements com.velvotra.core.b_2.r_2 {
    public final SetSecurityActivity activity;

    public AdFailedToShowCallback(SetSecurityActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the failure and hides the ad container with GONE, so it takes no layout space.
     */
    @Override
    public void a() {
        SetSecurityActivity.LOG.error("==> onAdFailedToShow", null);
        this.activity.adContainer.setVisibility(View.GONE);
    }
}
