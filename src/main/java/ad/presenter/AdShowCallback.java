/*
 * Listener for one ad show attempt. On success it detaches the given ad view from its parent,
 * zeroes the container's padding and, if asked, stamps the presenter's lastShownTime. On failure
 * it only logs.
 */
package ad.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.mediation.AdManager;

/**
 * 广告展示回调
 *
 */
public final class AdShowCallback implements AdManager.ShowListener {

    public final View adView;
    public final AdPresenter presenter;
    public final ViewGroup container;
    public final boolean recordShowTime;

    public AdShowCallback(AdPresenter presenter, View adView,
                          ViewGroup container,
                          boolean recordShowTime) {
        this.presenter = presenter;
        this.adView = adView;
        this.container = container;
        this.recordShowTime = recordShowTime;
    }

    /**
     * Reports the same flag that decides, in onAdShowed, whether lastShownTime is written.
     */
    @Override
    public boolean shouldRecordShowTime() {
        return recordShowTime;
    }

    /**
     * 广告展示成功
     */
    @Override
    public final void onAdShowed() {
        // remove view
        ViewParent parent = adView.getParent();
        ((ViewGroup) parent).removeView(adView);
        container.setPadding(0, 0, 0, 0);
        // Only callbacks built with recordShowTime true update the presenter; the value is
        // System.currentTimeMillis, in epoch milliseconds.
        if (recordShowTime) {
            presenter.lastShownTime = System.currentTimeMillis();
        }
    }

    /**
     * 广告展示失败
     */
    @Override
    public void onAdFailedToShow() {
        AdPresenter.LOG.error("onAdFailedToShow", null);
    }
}
