/*
 * Logs a native ad's failure to show and hides the owning fragment's ad container with GONE, so
 * the container takes no layout space.
 */
package app.browser.videolist;

import ads.mediation.AdManager;
import android.view.View;

public final class AdShowFailedListener implements AdManager.NativeAdShowListener {
    public final MediaSelectFragment fragment;

    public AdShowFailedListener(MediaSelectFragment mediaSelectFragment) {
        this.fragment = mediaSelectFragment;
    }

    @Override
    public final void onAdFailedToShow() {
        MediaSelectFragment.LOGGER.error("==> onAdFailedToShow", null);
        fragment.adsContainer.setVisibility(View.GONE);
    }
}
