/*
 * Banner listener that detaches the given view from its parent once the ad shows, clears the
 * container's padding, and can stamp the presenter's last-shown time. One flag drives both that
 * stamp and the auto-refresh answer, so only auto-refreshing ads record when they were shown.
 */
package app.ads5;

import android.view.View;
import android.view.ViewGroup;

public final class AdShowCallback implements com.velvotra.core.AdsManager.BannerListener {

    public final AdPresenter presenter;
    public final View adView;
    public final ViewGroup container;
    public final boolean recordShowTime;

    public AdShowCallback(AdPresenter presenter, View adView, ViewGroup container, boolean recordShowTime) {
        this.presenter = presenter;
        this.adView = adView;
        this.container = container;
        this.recordShowTime = recordShowTime;
    }

    @Override
    public boolean isAutoRefresh() {
        return recordShowTime;
    }

    @Override
    public void onAdShowed() {
        // Remove the view from its parent
        ((ViewGroup) adView.getParent()).removeView(adView);
        container.setPadding(0, 0, 0, 0);

        if (recordShowTime) {
            // Wall-clock milliseconds, so this value follows any change to the device clock.
            presenter.lastShownTimeMillis = System.currentTimeMillis();
        }
    }

    // Called when the ad fails to show
    @Override
    public void onBannerDismissed() {
        AdPresenter.LOG.error("onAdFailedToShow", null);
    }

}
