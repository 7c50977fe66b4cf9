/*
 * When a native ad fails to show, logs an error through SetSecurityActivity's logger and hides
 * that activity's ad container.
 */
package app.ui.listener3;

import android.view.View;

public final class AdFailedToShowCallback implements com.velvotra.core.AdsManager.NativeAdShowListener {
    public final SetSecurityActivity activity;

    public AdFailedToShowCallback(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShow() {
        SetSecurityActivity.LOG.error("==> onAdFailedToShow", null);
        // GONE rather than INVISIBLE, so the empty slot takes no layout space.
        this.activity.adContainer.setVisibility(View.GONE);
    }
}
