/*
 * When the native ad on the security setup screen fails to show, this logs the failure and hides
 * the activity's ad container with GONE, so the container takes no layout space.
 */
package app.callback2;

import ads.mediation.AdManager;

import android.view.View;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;

public final class SecurityAdFailListener implements AdManager.NativeAdShowListener {
    public final SetSecurityActivity activity;

    public SecurityAdFailListener(SetSecurityActivity setSecurityActivity) {
        this.activity = setSecurityActivity;
    }

    @Override
    public final void onAdFailedToShow() {
        SetSecurityActivity.LOGGER.error("==> onAdFailedToShow", null);
        this.activity.adsLayout.setVisibility(View.GONE);
    }
}
